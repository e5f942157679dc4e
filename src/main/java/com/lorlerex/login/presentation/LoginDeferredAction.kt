/*
 * Deferred callback that runs one of two cleanups, chosen by kind: re-enable the login button, or
 * clear every pending message on LoginWithCodeFragment's handler. The target must match the kind,
 * or the cast throws.
 */
package com.lorlerex.login.presentation

import cy.com.cyta.cytavisiongo.databinding.FragmentLoginBinding
import com.lorlerex.common.extensions.setEnabledDimmed

internal class LoginDeferredAction(private val target: Any, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> (target as FragmentLoginBinding).btnLogin.setEnabledDimmed(true)
            else -> (target as LoginWithCodeFragment).handler.removeCallbacksAndMessages(null)
        }
    }
}
