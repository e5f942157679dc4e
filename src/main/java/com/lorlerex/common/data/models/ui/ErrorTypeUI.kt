/*
 * Lists every kind of error the UI can show as a sealed hierarchy, so a when over ErrorTypeUI must
 * cover each subtype or use else. Kinds with no data are singleton objects. Kinds that need a
 * message or an attempt count are plain classes holding those values.
 */
package com.lorlerex.common.data.models.ui

sealed class ErrorTypeUI {
    /**
     * Both fields are optional, so Authentication() carries neither a message nor a count. As a
     * plain class rather than a data class, two instances with equal values are still unequal.
     */
    class Authentication(val errorString: String? = null, val remainingTimes: Int? = null) :
        ErrorTypeUI()
    class Replace (val errorString: String) : ErrorTypeUI()
    class General(val errorString: String? = null) : ErrorTypeUI()

    object Notice : ErrorTypeUI()
    object Info : ErrorTypeUI()
    object TokenError : ErrorTypeUI()
    object InvalidTokenError : ErrorTypeUI()
    object SessionTimeOut : ErrorTypeUI()
    object OtpPwdChanged : ErrorTypeUI()
    object Unauthorized : ErrorTypeUI()
    object Blackout : ErrorTypeUI()
    object DrmError : ErrorTypeUI()
    object DeviceNameAlreadyExistsException : ErrorTypeUI()
    class Locked(val errorString: String) : ErrorTypeUI()

    class NoProgramDetailsError(val errorString: String) : ErrorTypeUI()

    object IpBlocking : ErrorTypeUI()

    object PVR : ErrorTypeUI()

    object MaxProfilesError : ErrorTypeUI()

    object InvalidHeartbeatError : ErrorTypeUI()
    object DownloadsError : ErrorTypeUI()
    class WrongPin(val errorString: String, val remainingTimes: Int? = null) : ErrorTypeUI()
    class MissingAsset(val errorString: String? = null) : ErrorTypeUI()
    class Purchase(val errorString: String) : ErrorTypeUI()
    object AlreadyUsedCoupon : ErrorTypeUI()
    object MissingCoupon : ErrorTypeUI()
    object MissingSubscription : ErrorTypeUI()
    object GeoBlock : ErrorTypeUI()
}
