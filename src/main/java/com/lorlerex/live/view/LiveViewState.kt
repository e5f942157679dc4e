/*
 * Loading flag, last error and loaded items for the live fragments.
 */
package com.lorlerex.live.view

import mvi.UiState

data class LiveViewState(
    val isLoading: Boolean,
    val error: Exception?,
    val items: List<Any>
) : UiState
