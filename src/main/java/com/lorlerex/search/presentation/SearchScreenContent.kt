/*
 * Composable adapter that feeds the fragment's UI state, results and callbacks into SearchScreen.
 */
package com.lorlerex.search.presentation

import androidx.compose.runtime.Composable
import screens.SearchScreen

class SearchScreenContent(
    private val fragment: SearchParentFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The voice callback starts recognition on true. On false it stops recognition, passing
        // the text field's value as read at that moment.
        SearchScreen(
            fragment.viewModel.uiState,
            fragment::onSearchUserAction,
            fragment.results,
            { listening -> if (listening) fragment.startVoiceRecognition() else fragment.stopVoiceRecognition(fragment.viewModel.uiState.value.textFieldResult.value) },
            fragment::openResult
        )
    }
}
