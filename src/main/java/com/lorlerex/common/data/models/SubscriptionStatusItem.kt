/*
 * Holds a success value and an exception, both mutable and null by default.
 */
package com.lorlerex.common.data.models

data class SubscriptionStatusItem(
        var success: GeneralSuccess? = null,
        var error: Exception? = null
)
