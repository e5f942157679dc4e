/*
 * Changes the password on the view model's scope, posting PasswordChangeSucceeded on success or an
 * ErrorEvent carrying the thrown exception otherwise.
 */
package com.torbevia.myaccount.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun MyAccountViewModel.changePassword(oldPassword: String, newPassword: String) {
    viewModelScope.launch { try {
        changePasswordUseCase.repository.changePassword(oldPassword, newPassword)
        postEvent(PasswordChangeSucceeded())
    } catch (e: Exception) {
        e.printStackTrace()
        postEvent(ErrorEvent(e))
    } }
}
