/*
 * Exception with no message or cause, exposing a compile-time ERROR_CODE on its companion.
 */
package com.lorlerex.common.data.models.ui

class InvalidHeartbeatErrorUI: Exception() {
    companion object {
        const val ERROR_CODE = "InvalidHeartbeatError"
    }
}
