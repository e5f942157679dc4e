package com.torbevia.myaccount.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Any exception becomes an ErrorEvent instead of propagating. Success is posted only if the call
 * returns.
 */
internal fun MyAccountViewModel.changeEmail(email: String) = viewModelScope.launch {
    try {
        changeEmailUseCase.repository.changeEmail(email)
        postEvent(ChangeEmailSucceeded())
    } catch (e: Exception) {
        e.printStackTrace()
        postEvent(ErrorEvent(e))
    }
}
