package com.torbevia.myaccount.presentation

/**
 * Any exception becomes an ErrorEvent. EmailPinSucceeded is posted only if the repository call
 * completes.
 */
internal suspend fun MyAccountViewModel.emailPinConfirmation(email: String, newPin: String, oldPin: String) {
    try {
        emailPinConfirmationUseCase.repository.emailPinConfirmation(email, newPin, oldPin)
        postEvent(EmailPinSucceeded())
    } catch (e: Exception) {
        e.printStackTrace()
        postEvent(ErrorEvent(e))
    }
}
