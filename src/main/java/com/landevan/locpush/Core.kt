/*
 * Extension functions on DeviceManager that read the stored device uuid and then pass requests to
 * repositories, returning a LocpushResult either way. Associating credentials needs a uuid first.
 * Without one, or when the request fails, the credentials are handed to storeCredentials. A failed
 * request also schedules retryTask one minute later. updateDeviceInfo may refuse an idle update
 * when notifications are off, and saves language and idle state to preferences only after a
 * successful request.
 */
package com.landevan.locpush

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import com.landevan.locpush.model.response.LocpushResult

suspend fun DeviceManager.associateUuidWithCredentials(credentials: Credentials): LocpushResult<Unit> {
    // Without a uuid no request is sent; the credentials are kept and a NoUuidException error is
    // returned.
    val uuid = preferences.getDeviceUuid() ?: run {
        storeCredentials(credentials)
        return LocpushResult.Error(NoUuidException())
    }

    credentials.uuid = uuid
    val result = repositories.associateUuidWithCredentials(credentials)

    when (result) {
        is LocpushResult.Success -> {
            // The credentials are associated, so none are kept for a retry.
            preferences.setStoredCredentials(null)
            handler.removeCallbacks(retryTask)
        }
        is LocpushResult.Error -> {
            Logger.e(
                "Core",
                "Failed to associate, will try again in a minute."
            )
            storeCredentials(credentials)
            // Removing first leaves at most one pending retry, so repeated failures do not stack
            // up callbacks.
            handler.removeCallbacks(retryTask)
            retryTask.credentials = credentials
            // 60000 ms is the one-minute delay; retryTask uses the credentials set just above.
            handler.postDelayed(retryTask, 60000L)
        }
    }

    return result
}

suspend fun DeviceManager.associateUuidWithJwt(jwt: String): LocpushResult<Unit> {
    preferences.getDeviceUuid() ?: return LocpushResult.Error(NoUuidException())
    return repositories.associateUuidWithJwt(jwt)
}

suspend fun DeviceManager.clearAssociations(): LocpushResult<Unit> {
    preferences.getDeviceUuid() ?: return LocpushResult.Error(NoUuidException())
    return repositories.clearAssociations()
}

suspend fun DeviceManager.updateDeviceInfo(
    params: DeviceInfoParams
): LocpushResult<Unit> {
    val notificationsEnabled =
        NotificationManagerCompat.from(appVersionProvider.context)
            .areNotificationsEnabled()

    // When notifications are disabled, any update carrying isIdle is refused with ClientIsIdle,
    // while an update without isIdle still goes through.
    if (!notificationsEnabled && params.isIdle != null) {
        return LocpushResult.Error(ClientIsIdle())
    }

    val result = repositories.updateDeviceInfo(params)
    // Preferences are written only on success, so a failed request keeps the previously stored
    // language and idle state.
    if (result is LocpushResult.Success) {
        params.language?.let { language ->
            preferences.prefs.edit().putString("locpush_language", language).apply()
        }

        params.isIdle?.let { isIdle ->
            preferences.prefs.edit {
                putBoolean("idle_client_state", isIdle)
            }
        }
    }

    return result
}
