/*
 * Routes each LoginViewState update to the login screen that owns it, chosen by kind. Kind 0
 * serves any LoginBaseFragment, 1 a LandingPageFragment, 2 a LoginWithCodeFragment, and any other
 * value a SubmitLoginCodeFragment. Every branch that receives an error passes it to handleError
 * and then calls GlobalState.clearErrorFlow.
 */
package com.lorlerex.login.presentation

import android.view.View
import androidx.lifecycle.Observer
import com.lorlerex.common.extensions.hideKeyboard
import com.lorlerex.common.extensions.loadImage
import com.lorlerex.common.extensions.replaceDelayedCallback
import cy.com.cyta.cytavisiongo.R
import app.prefs.PrefsHelper
import app.crash.GlobalState

// kind selects which login screen this observer serves
class StateObserver(
        val owner: LoginBaseFragment,
        val kind: Int
) : Observer<LoginViewState> {

    override fun onChanged(value: LoginViewState) {

        // kind must match the owner's type, because kind 1, kind 2 and the else branch cast owner
        // and throw ClassCastException on a mismatch.
        when (kind) {

            0 -> {
                val error = value.error
                if (error == null) {
                    owner.view?.let { owner.requireActivity().hideKeyboard(it) }

                    // getString never returns null, so when no appLanguage preference is stored
                    // the comparison is unequal and the activity is recreated. handleLoginSuccess
                    // still runs afterwards.
                    if (owner.getString(R.string.current_language_android) != PrefsHelper.getStringPref("appLanguage", null))
                        owner.activity?.recreate()

                    owner.handleLoginSuccess(value.loginSuccess)
                } else {
                    owner.handleError(error)
                    GlobalState.clearErrorFlow()
                }
            }
            1 -> with (owner as LandingPageFragment) {

                val error = value.error
                if (error == null) {

                    binding!!.btnRegister.requestFocus()

                    // With no landingPageContent, the screen keeps its current title, description
                    // and image.
                    value.landingPageContent?.let {

                        val title = it.title
                        val description = it.description

                        with(binding!!.txtTitle) {
                            text = title
                            // A null or blank title, such as "  ", hides the view with GONE.
                            visibility = if (title.isNullOrBlank()) View.GONE else View.VISIBLE
                        }
                        with(binding!!.txtDescription) {
                            text = description
                            visibility = if (description.isNullOrBlank()) View.GONE else View.VISIBLE
                        }
                        // The image loads only when imageUrl is non-null, with signup_background
                        // as the placeholder.
                        if (it.imageUrl != null) {

                            binding!!.imgBackground.loadImage(it.imageUrl,
                                    placeholder = R.drawable.signup_background
                            )
                        }
                    }
                } else {

                    handleError(error)
                    GlobalState.clearErrorFlow()
                    // Focus returns to the register button on both the success path and the error
                    // path.
                    binding!!.btnRegister.requestFocus()
                }
            }
            2 -> with(owner as LoginWithCodeFragment) {

                val error = value.error
                if (error == null) {

                    // Each new generatedCode is shown and a fresh LoginCodePoller is handed to
                    // replaceDelayedCallback with a 1000 ms delay. A null code changes nothing.
                    value.generatedCode?.let {

                        binding!!.txtLoginCode.text = it.code

                        val runnable = LoginCodePoller(it, this)
                        handler.replaceDelayedCallback(runnable, 1000L)
                    }
                } else {
                    handleError(error)
                    GlobalState.clearErrorFlow()
                }
            }
            else -> with(owner as SubmitLoginCodeFragment) {

                val error = value.error
                // This branch reacts only to errors, and a state without one changes nothing on
                // this screen.
                if (error != null) {

                    handleError(error)
                    GlobalState.clearErrorFlow()
                }
            }
        }
    }
}
