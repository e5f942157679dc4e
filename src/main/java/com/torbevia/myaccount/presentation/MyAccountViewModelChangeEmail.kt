package com.torbevia.myaccount.presentation

/**
 * Any exception becomes an ErrorEvent instead of propagating. Success is posted only if the call
 * returns.
 */
internal suspend fun MyAccountViewModel.changeEmail(email: String) = try {
    changeEmailUseCase.repository.changeEmail(email)
    postEvent(ChangeEmailSucceeded())
} catch (e: Exception) {
    e.printStackTrace()
    postEvent(ErrorEvent(e))
}
