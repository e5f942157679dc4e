package com.norrifen.subscriptions.presentation.purchases

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.lorlerex.common.data.models.ui.TabItemUI
import com.norrifen.subscriptions.presentation.composables.mobile.purchases.ActivePurchasesScreen
import com.norrifen.subscriptions.presentation.composables.mobile.purchases.PurchasesScreen
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

/**
 * The purchases screen: the active purchases, or the purchases by month with a tab for this month
 * and the two before it (a tab fetches its month, onMonthSelected). A click on a purchase opens its
 * details (onPlayableClick).
 */
@Composable
fun PurchasesScreenContent(
    fragment: MyPurchasesFragment,
    onMonthSelected: (Any?) -> Unit,
    onPlayableClick: (Any?) -> Unit
) {
    val state = fragment.viewModel.state.collectAsState()
    val onClick: (ProductItemUI) -> Unit = { item -> item.playable?.let(onPlayableClick) }
    if (fragment.navArgs.isForActivePurchases) {
        ActivePurchasesScreen(state, onClick)
    } else {
        val labels = state.value.monthLabels
        val dates = listOf(fragment.createdAt, fragment.createdAt.minusMonths(1L), fragment.createdAt.minusMonths(2L))
        val tabs = dates.mapIndexed { index, date -> TabItemUI(index, labels[date.monthValue - 1]) }
        val products = remember(state) { derivedStateOf { state.value.products } }
        PurchasesScreen(products, tabs, onClick, onMonthSelected, labels)
    }
}
