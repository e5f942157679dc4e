/*
 * Defines an exception for the max-profiles error, with its error code as a constant.
 */
package com.lorlerex.common.data.models.ui

class MaxProfileErrorUI: Exception() {
    companion object {
        const val ERROR_CODE = "MaxProfilesError"
    }
}
