/*
 * Immutable home screen state: a loading flag, an error, the rows, an optional single-row update
 * and a refresh flag.
 */
package com.lorlerex.home.view

import com.lorlerex.common.data.models.RowItems
import mvi.UiState

data class HomeViewState(
    val isLoading: Boolean,
    val error: Throwable? = null,
    val items: List<RowItems>,
    val tripleRowItems: Triple<Int, RowItems, Boolean?>? = null,
    val refresh: Boolean? = false,
) : UiState
