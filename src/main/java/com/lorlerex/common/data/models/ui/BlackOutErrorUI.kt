/*
 * An exception with no message, plus a constant ERROR_CODE string in its companion.
 */
package com.lorlerex.common.data.models.ui

class BlackOutErrorUI : Exception() {
    companion object {
        const val ERROR_CODE = "BlackOutError"
    }
}
