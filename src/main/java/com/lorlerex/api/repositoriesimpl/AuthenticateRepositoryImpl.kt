package com.lorlerex.api.repositoriesimpl

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.provider.Settings
import app.crash.GlobalState
import com.lorlerex.common.data.models.requests.QuerySubscriberRequest
import app.prefs.PrefsHelper
import com.lorlerex.api.heartbeat.HeartbeatController
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.AuthResponse
import com.lorlerex.common.data.models.Destination
import com.lorlerex.common.data.models.LoginSuccess
import com.lorlerex.common.data.models.general.AuthenticateBasic
import com.lorlerex.common.data.models.general.AuthenticateDevice2
import com.lorlerex.common.data.models.requests.AuthenticateRequest
import com.lorlerex.common.data.models.requests.OnlineHeartbeatRequest
import com.lorlerex.common.data.models.requests.QueryCustomizeConfigRequest
import com.lorlerex.common.data.models.requests.SendSMSRequest
import com.lorlerex.common.data.models.requests.QrCodeAuthenticateRequest
import com.lorlerex.common.data.models.requests.QueryQrCodeAuthenticateStatusRequest
import com.lorlerex.common.data.models.requests.ReportQrCodeAuthenticateStatusRequest
import com.lorlerex.common.data.models.ui.LoginCodeUI
import com.lorlerex.common.data.models.requests.SwitchProfileRequest
import com.lorlerex.common.data.models.responses.AuthenticateResponse
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.data.utils.CsrfTokenInterceptor
import com.lorlerex.common.data.utils.EpgUrlInterceptor
import com.lorlerex.common.repositories.AuthenticateRepository
import com.lorlerex.common.repositories.SessionRepository
import config.AppConfig
import shared.SessionData

/**
 * The login session. LoginRoute (EDS) names the VSP address, Login and Authenticate follow; the
 * API is then pointed at that address and the CSRF token is kept for every later call. It also
 * holds the current profile, guest and logout state that the screens read.
 */
class AuthenticateRepositoryImpl(
    private val application: Application,
    private val cytaApi: CytaApi,
    private val epgUrlInterceptor: EpgUrlInterceptor,
    private val csrfTokenInterceptor: CsrfTokenInterceptor,
    private val heartbeatController: HeartbeatController,
    private val ipBlockingRepository: IpBlockingRepositoryImpl,
    private val sessionRepository: SessionRepository
) : AuthenticateRepository {

    override var authResponse: AuthResponse? = null
    override var currentProfile: ProfileItemUI? = null
    var isGuest = false
    var isLoggedIn = false

    val isAdmin: Boolean
        get() = currentProfile?.profileType == ProfileTypeUI.Admin

    val profileId: String?
        get() = currentProfile?.id

    val language: String?
        get() = currentProfile?.language ?: PrefsHelper.getStringPref("appLanguage", null)

    /**
     * EDS LoginRoute then VSP Login: each names the address the next calls go to.
     */
    private suspend fun routeToVsp() {
        // The EDS host is the configured server address.
        epgUrlInterceptor.setUrl(AppConfig.serverUrl(EpgUrlInterceptor.EPG_BASE_URL))
        val route = loginRouteResponse(cytaApi)
        if (!route.isSuccessful) throw errorOf(route)
        epgUrlInterceptor.setUrl(route.vspURL)
        val login = loginCoroutineRequest(cytaApi)
        if (!login.isSuccessful) throw errorOf(login)
        epgUrlInterceptor.setUrl(login.vspURL)
    }

    private suspend fun authenticate(basic: AuthenticateBasic): AuthenticateResponse {
        routeToVsp()
        val request = AuthenticateRequest(
            authenticateBasic = basic,
            authenticateDevice = AuthenticateDevice2(deviceId(), getDeviceType(), null)
        )
        val response = safeApiCall(true) { authenticateCoroutineResponse(cytaApi, request) }
        startSession(response)
        return response
    }

    private fun startSession(response: AuthenticateResponse) {
        csrfTokenInterceptor.csrfToken = response.csrfToken
        SessionData.jSessionId = response.jSessionID
        SessionData.cSessionId = response.cSessionId
        SessionData.userId = response.subscriberID
        authResponse = response.toAuthResponse()
        PrefsHelper.saveString("latestUserFilter", response.userFilter ?: "")
        currentProfile = response.profiles
            ?.firstOrNull { it.ID == response.profileID }
            ?.toProfileItemUi()
        GlobalState.userId = response.subscriberID
        GlobalState.profileId = currentProfile?.id
        GlobalState.setProfileItem(currentProfile)
        GlobalState.profileActive = true
        // The player checks the network against the IP-blocking server when the flavor has one.
        GlobalState.ipBlockingConfig = AppConfig.flavor as? com.lorlerex.common.IpBlockingFlavor
        isLoggedIn = true
        // Heartbeats run from now on while the app is in the foreground.
        heartbeatController.active = true
    }

    /**
     * Password login; auto-login passes the stored credentials. Several profiles lead to the
     * profile picker, one to home.
     */
    suspend fun authenticateAccount(userName: String, password: String?, isAutoLogin: Boolean, authToken: String? = null): LoginSuccess {
        val response = authenticate(
            AuthenticateBasic(userID = userName, userType = USER_TYPE_SUBSCRIBER, authToken = authToken, clientPasswd = password, lang = language)
        )
        isGuest = false
        customizeConfig(QueryCustomizeConfigRequest(queryType = CONFIG_TYPES))
        // The subscriber's pay type (the details purchase refuses prepaid accounts); none when not served.
        GlobalState.subscriberPayType = try {
            safeApiCall(true) { cytaApi.querySubscriber(QuerySubscriberRequest()) }.subscriber?.payType
        } catch (e: Exception) {
            null
        }
        heartbeatController.doHeartbeat()
        val destination = if ((response.profiles?.size ?: 0) > 1 && !isAutoLogin) Destination.Profiles else Destination.Home
        return LoginSuccess(
            destination,
            sqmSessionId = response.sqmSessionId,
            sqmToken = response.sqmToken,
            jSessionId = response.jSessionID
        )
    }

    suspend fun guestLogin(): LoginSuccess {
        val response = authenticate(AuthenticateBasic(userType = USER_TYPE_GUEST, lang = language))
        isGuest = true
        customizeConfig(QueryCustomizeConfigRequest(queryType = CONFIG_TYPES))
        return LoginSuccess(Destination.Home, jSessionId = response.jSessionID)
    }

    /**
     * Logs in again with the stored credentials, or as a guest when there are none.
     */
    suspend fun subscriberLogin(): LoginSuccess {
        val userName = PrefsHelper.getStringPref("profileUserName", null)
        val password = PrefsHelper.getStringPref("profilePassword", null)
        return if (userName != null && password != null) {
            authenticateAccount(userName, password, true)
        } else {
            guestLogin()
        }
    }

    suspend fun sendRegisterSms(phoneNumber: String, language: String) {
        routeToVsp()
        safeApiCall(true) {
            sendRegisterSmsRequest(cytaApi, SendSMSRequest(destMobilePhone = phoneNumber, msgType = 0, lang = language))
        }
    }

    /** Login with code: the code this device shows until a subscriber confirms it elsewhere. */
    suspend fun generateLoginCode(): LoginCodeUI {
        routeToVsp()
        val response = safeApiCall(true) { cytaApi.qrCodeAuthenticate(QrCodeAuthenticateRequest()) }
        return LoginCodeUI(code = response.QRCode, interval = response.validTime?.toLongOrNull())
    }

    /** Null while [code] waits; once a subscriber confirmed it, this device logs in as that subscriber. */
    suspend fun pollLoginCode(code: LoginCodeUI): LoginSuccess? {
        val status = safeApiCall(false) { cytaApi.queryQrCodeAuthenticateStatus(QueryQrCodeAuthenticateStatusRequest()) }
        val subscriber = status.scannedSubscriberId?.takeIf { status.status == CODE_CONFIRMED } ?: return null
        return authenticateAccount(subscriber, null, false, authToken = code.code)
    }

    /** The logged-in subscriber confirms the [code] another device shows. */
    suspend fun confirmLoginCode(code: String) {
        safeApiCall(true) { cytaApi.reportQrCodeAuthenticateStatus(ReportQrCodeAuthenticateStatusRequest(code, CODE_CONFIRMED)) }
    }

    /**
     * Switches to [profile]; [pinCode] is its password when the profile has one.
     */
    suspend fun selectProfile(profile: ProfileItemUI?, pinCode: String?): LoginSuccess {
        val id = profile?.id ?: throw IllegalArgumentException("No profile to switch to")
        safeApiCall(true) {
            switchProfile(cytaApi, SwitchProfileRequest(profileID = id, password = pinCode, lang = profile.language))
        }
        currentProfile = profile
        GlobalState.profileId = id
        GlobalState.setProfileItem(profile)
        GlobalState.profileActive = true
        GlobalState.profileCredentialsPresent = true
        return LoginSuccess(Destination.Home)
    }

    suspend fun sendHeartbeat(request: OnlineHeartbeatRequest) {
        val response = safeApiCall(true) { cytaApi.onlineHeartBeat(request) }
        heartbeatController.processHeartbeatResponse(response.toHeartbeatResponseUI())
    }

    /**
     * Reads the feature switches of the session from the configuration values named like the
     * [AuthResponse] fields.
     */
    suspend fun customizeConfig(request: QueryCustomizeConfigRequest) {
        val response = safeApiCall(true) { cytaApi.queryCustomizeConfig(request) }
        val values = response.configurations.orEmpty().flatMap { it.values.orEmpty() }
        fun flag(key: String) = values.firstOrNull { it.key == key }?.values?.firstOrNull()?.toBoolean()
        authResponse?.let { auth ->
            flag("allowKidsMode")?.let { auth.allowKidsMode = it }
            flag("allowQoe")?.let { auth.allowQoe = it }
            flag("allowPreRoll")?.let { auth.allowPreRoll = it }
            values.firstOrNull { it.key == "kidsCategories" }?.let { auth.kidsCategories = it.values }
        }
    }

    /**
     * Forgets the session: no token, no profile, heartbeats off.
     */
    fun logout() {
        csrfTokenInterceptor.csrfToken = null
        authResponse = null
        currentProfile = null
        isGuest = false
        isLoggedIn = false
        SessionData.jSessionId = null
        SessionData.cSessionId = null
        SessionData.userId = null
        GlobalState.userId = null
        GlobalState.subscriberPayType = null
        GlobalState.profileId = null
        GlobalState.profileActive = false
        heartbeatController.active = false
    }

    @SuppressLint("HardwareIds")
    private fun deviceId(): String? =
        Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)

    private fun errorOf(response: com.lorlerex.common.data.models.responses.BaseResponse) =
        com.lorlerex.common.data.models.ui.ErrorItemUI(
            response.result?.retCode ?: "-1",
            response.result?.retMsg,
            response = response
        )

    companion object {
        private const val USER_TYPE_SUBSCRIBER = 0
        private const val USER_TYPE_GUEST = 3
        private const val CODE_CONFIRMED = "2"
        private const val CONFIG_TYPES = "0,2,4,5,7"

        /**
         * The device model sent with Login and Authenticate.
         */
        @JvmStatic
        fun getDeviceType(): String = Build.MODEL
    }
}
