/*
 * Logs the user out by clearing local session state and then returning the login destination id.
 * It clears cached view versions and the stored profile name and password. It then replaces the
 * push associations, marks the profile inactive and stops the heartbeat. Only after that does it
 * optionally call the server logout.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.LogoutRequest
import app.crash.GlobalState
import app.crash.ViewVisibility
import com.landevan.locpush.Credentials
import com.landevan.locpush.LocpushPlatformTools
import com.lorlerex.api.heartbeat.HeartbeatController
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import cy.com.cyta.cytavisiongo.R
import app.prefs.PrefsHelper
import java.util.LinkedHashMap

class LogoutRepositoryImpl(
    private val heartbeatRepository: HeartbeatController,
    private val cytaApi: CytaApi,
    private val locpush: LocpushPlatformTools) {

    suspend fun logout(refreshFragmentUI: Boolean): Any {
        ViewVisibility.clearCachedVersions()
        PrefsHelper.removePref("profileUserName")
        PrefsHelper.removePref("profilePassword")

        // Replaces the push credential associations with empty subscriberId and package values.
        locpush.associateUuidWithCredentials(Credentials().apply {
            associations = LinkedHashMap<String, String>().apply {
                put("subscriberId", "")
                put("package", "")
            }
        })
        GlobalState.profileActive = false
        heartbeatRepository.active = false
        // Both branches return R.id.loginFragment. The flag only decides whether the server logOut
        // call with LogoutRequest(1, 1) is made, and its result is discarded.
        return when {
            refreshFragmentUI -> {
                safeApiCall(true) { cytaApi.logOut(LogoutRequest(1, 1)) }
                R.id.loginFragment
            }
            else -> R.id.loginFragment
        }
    }
}
