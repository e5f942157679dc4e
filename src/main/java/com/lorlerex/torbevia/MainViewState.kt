/*
 * Screen state that reduce copies: loading, last error, logged-out flag, destination id.
 */
package com.lorlerex.torbevia

import mvi.UiState

data class MainViewState(
    val isLoading: Boolean,
    val error: Exception?,
    val isLoggedOut: Boolean,
    val destination: Int?
) : UiState
