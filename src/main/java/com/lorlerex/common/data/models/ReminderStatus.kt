package com.lorlerex.common.data.models


/**
 * Possible states of a reminder lookup, as three singleton cases.
 */
sealed class ReminderStatus {
    object Exists : ReminderStatus()

    object NotExists : ReminderStatus()

    object NeedToSubscribe : ReminderStatus()
}
