/*
 * Fragment action chosen by kind. Kind 0 starts a guest login using the saved "appLanguage"
 * preference, falling back to the resource language. Any other kind handles back presses: navigate
 * up when the device limit is reached, otherwise close the login web view if it is showing,
 * otherwise send the task to the background.
 */
package com.lorlerex.login.presentation

import androidx.navigation.fragment.findNavController
import cy.com.cyta.cytavisiongo.R
import app.prefs.PrefsHelper

internal class LoginNavigationAction(private val fragment: LoginFragment, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.viewModel.apply {
                    val currentLanguage = PrefsHelper.getStringPref("appLanguage", null)
                        ?: fragment.requireContext().getString(R.string.current_language_android)
                    guestLogin(currentLanguage)
                }
            }

            else -> {
                // The view model's stateFlow value must be a LoginUiState, or the casts below
                // throw ClassCastException.
                when {
                    fragment.deviceLimitReached -> fragment.findNavController().navigateUp()

                    (fragment.viewModel.stateFlow.value as LoginUiState).showLoginWebView.value -> {
                        ((fragment.viewModel.stateFlow.value as LoginUiState)).showLoginWebView.value = false
                    }

                    else -> fragment.requireActivity().moveTaskToBack(true)
                }
            }
        }
    }
}
