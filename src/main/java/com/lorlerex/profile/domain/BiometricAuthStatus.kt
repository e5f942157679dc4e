package com.lorlerex.profile.domain

/**
 * Whether the device can confirm the default profile with a fingerprint (BiometricManager's
 * canAuthenticate result). [errorCode] is the code FingerprintErrorCallback handles for it.
 */
enum class BiometricAuthStatus(private val code: Int) {
    READY(0),
    NOT_AVAILABLE(-1),
    TEMPORARY_NOT_AVAILABLE(-2),
    AVAILABLE_BUT_NOT_ENROLLED(-3);

    fun errorCode(): Int = code
}
