/*
 * Compose mutable flags, both starting false, that callers change in place rather than copying the
 * whole state.
 */
package com.lorlerex.login.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

data class LoginUiState(
    val shouldShowReplaceDevice: MutableState<Boolean> = mutableStateOf(false),
    val showLoginWebView: MutableState<Boolean> = mutableStateOf(false),
)
