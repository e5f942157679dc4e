/*
 * Immutable snapshot of the search screen: loading flag, error, filter options, results, ribbon
 * results, a cached list, the chosen filter and text suggestions.
 */
package com.lorlerex.search.presentation

import com.lorlerex.common.data.models.FilterItem
import com.lorlerex.common.data.models.ui.SearchRibbonsResultUI
import com.lorlerex.common.data.models.ui.WaterfallInfoUI
import mvi.UiState

data class SearchViewState(
    val isLoading: Boolean,
    val error: Exception?,
    val filters: List<FilterItem>,
    val searchResponse: WaterfallInfoUI?,
    val searchRibbonsResult: SearchRibbonsResultUI?,
    val cachedList: List<*>,
    val type: FilterItem?,
    val suggestions: List<String>
) : UiState
