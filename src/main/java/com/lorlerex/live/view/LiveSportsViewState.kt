/*
 * Immutable snapshot of the sports screen: loading flag, error, items and cached list.
 */
package com.lorlerex.live.view

import mvi.UiState

data class LiveSportsViewState(
    val isLoading: Boolean,
    val error: Exception?,
    val items: List<*>,
    val waterfallResponse: Any? = null,
    val cachedList: List<*>
) : UiState
