/*
 * Closed set of lock check outcomes; both failure cases carry a string resource message and a type
 * value.
 */
package com.lorlerex.common.data.models

import androidx.annotation.StringRes

sealed class LockStatus {

    object Unlocked : LockStatus()

    data class WrongPassword(
        @StringRes val errorMessage: Int,
        val type: Int
    ) : LockStatus()

    data class Locked(
        @StringRes val errorMessage: Int,
        val shouldShowDialog: Boolean,
        val type: Int
    ) : LockStatus()

    /**
     * Values for the type fields.
     */
    companion object {
        const val VOD = 1
        const val PLAYBILL = 2
    }
}
