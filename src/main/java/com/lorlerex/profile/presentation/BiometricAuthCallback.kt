/*
 * Turns BiometricPrompt's authentication callback into three function values. An error, a failed
 * attempt and a success are each sent to the matching lambda after the base method runs.
 */
package com.lorlerex.profile.presentation

import androidx.biometric.BiometricPrompt

class BiometricAuthCallback(
    val onSuccess: (Any?) -> Unit,
    val onError: (Int, CharSequence) -> Unit,
    val onFailure: () -> Unit,
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        onError(errorCode, errString)
    }

    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        onFailure()
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        // The whole AuthenticationResult is passed untyped, so onSuccess must cast it to read its
        // fields.
        onSuccess(result)
    }
}
