/*
 * Logs out, stores Guest as the previous user, clears the credentials flag, then dispatches the
 * result as ResourceState or a MainErrorState.
 */
package com.lorlerex.torbevia

import app.crash.GlobalState
import logging.AppLogger
import app.prefs.PrefsHelper

internal suspend fun MainViewModel.logout(language: String) {
    try {
        val value = logoutUseCase.repository.logout(true)

        PrefsHelper.saveString("previousUser", "Guest")
        GlobalState.profileCredentialsPresent = false

        this@logout.dispatch(ResourceState(value as Int))
    } catch (e: Exception) {
        AppLogger.d(e)
        this@logout.dispatch(MainErrorState(e))
    }
}
