package com.lorlerex.search.presentation.composables

import androidx.compose.runtime.MutableState

import kotlin.collections.v_2

fun searchAutoCompleteResultsUpdate(
    autocompleteResults: List<String>,
    resultsList: MutableList<String>,
    isTextFieldEmpty: () -> Boolean,
    isResultsVisibleState: MutableState<Boolean>,
) {
    if (autocompleteResults.isNotEmpty()) {
        resultsList.clear()
        resultsList.addAll(autocompleteResults)
        v_2.O(resultsList)
    }
    // Shown only while the field has text and this update brought results.
    isResultsVisibleState.value = isTextFieldEmpty().not() && autocompleteResults.isNotEmpty()
}
