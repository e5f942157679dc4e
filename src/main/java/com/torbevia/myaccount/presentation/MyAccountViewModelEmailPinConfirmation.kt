/*
 * Confirms the email change on the view model's scope. It passes email, newPin and oldPin in that
 * order to the repository, then posts EmailPinSucceeded or an ErrorEvent.
 */
package com.torbevia.myaccount.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun MyAccountViewModel.emailPinConfirmation(email: String, newPin: String, oldPin: String) {
    viewModelScope.launch { try {
        emailPinConfirmationUseCase.repository.emailPinConfirmation(email, newPin, oldPin)
        postEvent(EmailPinSucceeded())
    } catch (e: Exception) {
        e.printStackTrace()
        postEvent(ErrorEvent(e))
    } }
}
