package com.norrifen.subscriptions.presentation.subscriptions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import subscriptions.SubscriptionsScreenMobile

/** The subscriptions screen: the view model's products; a click opens the product's purchase dialog. */
@Composable
fun ComposableScreenContent(fragment: SubscriptionsFragment) {
    val uiState = fragment.viewModel.stateFlow.collectAsState()
    SubscriptionsScreenMobile(uiState, FragmentCallback(fragment, 1))
}
