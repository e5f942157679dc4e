/*
 * Copies the autocomplete results into the shared list in sorted order, then sets whether the
 * results are shown.
 */
package com.lorlerex.search.presentation.composables

import androidx.compose.runtime.MutableState


fun searchAutoCompleteResultsUpdate(
    autocompleteResults: List<String>,
    resultsList: MutableList<String>,
    isTextFieldEmpty: () -> Boolean,
    isResultsVisibleState: MutableState<Boolean>,
) {
    // An empty result leaves the old list contents in place, but the visibility set below is then
    // false.
    if (autocompleteResults.isNotEmpty()) {
        resultsList.clear()
        resultsList.addAll(autocompleteResults)
        resultsList.sort()
    }
    // The results show only when the field has text and there are results; for example, text "ab"
    // with no results gives false.
    isResultsVisibleState.value = isTextFieldEmpty().not() && autocompleteResults.isNotEmpty()
}
