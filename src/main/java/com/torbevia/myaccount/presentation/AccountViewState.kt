/*
 * Holds one snapshot of account screen state: loading flag, error, email, and nullable results of
 * the email, email-pin and password changes.
 */
package com.torbevia.myaccount.presentation

import mvi.UiState

data class AccountViewState(
    val isLoading: Boolean,
    val error: Exception?,
    val email: String? = null,
    val emailChanged: Boolean?,
    val emailPinChanged: Boolean?,
    val passwordChanged: Boolean?,
) : UiState
