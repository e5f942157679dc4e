/*
 * Switches to the named profile, pairing the username with the password read from the
 * "profilePassword" preference instead of one from the caller.
 */
package com.lorlerex.api.repositoriesimpl

import app.prefs.PrefsHelper
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.requests.SwitchProfileRequest

internal suspend fun switchProfileWithStoredPassword(
    cytaApi: CytaApi, username: String
) = cytaApi.switchProfile(SwitchProfileRequest(username, PrefsHelper.getStringPref("profilePassword", null)))
