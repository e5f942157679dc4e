/*
 * Exception with no message or cause, whose ERROR_CODE is reachable without an instance.
 */
package com.lorlerex.common.data.models.ui

class GeoBlockErrorUI(): Exception() {
    companion object {
        const val ERROR_CODE = "GeoBlockError"
    }
}
