/*
 * An exception type with no message, whose companion holds a constant error-code string.
 */
package com.lorlerex.common.data.models.ui


class MissingCouponErrorUI: Exception() {
    companion object {
        const val ERROR_CODE = "MissingCouponError"
    }
}
