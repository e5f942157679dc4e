/*
 * Immutable UiState snapshot for the login screens: a loading flag plus a nullable error, login
 * success, generated login code and landing page content.
 */
package com.lorlerex.login.presentation

import com.lorlerex.common.data.models.LoginSuccess
import com.lorlerex.common.data.models.ui.LandingPageUI
import com.lorlerex.common.data.models.ui.LoginCodeUI
import mvi.UiState

data class LoginViewState(
    val isLoading: Boolean,
    val error: Throwable?,
    val loginSuccess: LoginSuccess?,
    val generatedCode: LoginCodeUI?,
    val landingPageContent: LandingPageUI?,
) : UiState
