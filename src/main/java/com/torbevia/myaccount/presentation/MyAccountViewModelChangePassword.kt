package com.torbevia.myaccount.presentation

/**
 * Any exception becomes an ErrorEvent. PasswordChangeSucceeded is posted only after the repository
 * call returns.
 */
internal suspend fun MyAccountViewModel.changePassword(oldPassword: String, newPassword: String) {
    try {
        changePasswordUseCase.repository.changePassword(oldPassword, newPassword)
        postEvent(PasswordChangeSucceeded())
    } catch (e: Exception) {
        e.printStackTrace()
        postEvent(ErrorEvent(e))
    }
}
