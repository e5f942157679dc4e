/*
 * Exception with no message or cause; ERROR_CODE is a compile-time companion constant.
 */
package com.lorlerex.common.data.models.ui

class IpBlockingErrorUI(): Exception() {
    companion object {
        const val ERROR_CODE = "IpBlockingError"
    }
}
