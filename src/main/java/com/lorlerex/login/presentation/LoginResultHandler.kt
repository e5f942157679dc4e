/*
 * Single-argument callback chosen by kind. It can set web view visibility from a Boolean, emit a
 * success that points to the login destination, navigate up, or clear the login code field. The
 * argument types and target must match the kind.
 */
package com.lorlerex.login.presentation

import androidx.navigation.fragment.findNavController
import com.lorlerex.common.data.models.Destination
import com.lorlerex.common.data.models.LoginSuccess
import com.google.android.material.textfield.TextInputEditText
import cy.com.cyta.cytavisiongo.databinding.FragmentSubmitLoginCodeBinding

internal class LoginResultHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> ((target as LoginFragment).viewModel.stateFlow.value as LoginUiState).showLoginWebView.value = arg as Boolean
            1 -> {
                // Any throwable received is only cast and then ignored; both failure and success
                // end in a LoginSuccessState with Destination.Login.
                arg as Throwable?
                (target as LoginViewModel).emitSuccess(LoginSuccessState(response = LoginSuccess(Destination.Login)))
            }

            2 -> (target as SubmitLoginCodeFragment).findNavController().navigateUp()
            else -> (target as FragmentSubmitLoginCodeBinding).editLoginCode.text?.clear()
        }
    }
}
