/*
 * An exception type with no message, whose companion holds a constant error-code string.
 */
package com.lorlerex.common.data.models.ui


class OtpPwdChangedErrorUI: Exception() {
    companion object {
        const val ERROR_CODE = "OtpPwdChangedError"
    }
}
