package com.lorlerex.common.data.models

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Closed set of reminder states, so a when over it can be exhaustive.
 */
@StabilityInferred(parameters = 1)
sealed class ReminderStatus {
    @StabilityInferred(parameters = 1)
    object Exists : ReminderStatus()

    @StabilityInferred(parameters = 1)
    object NotExists : ReminderStatus()

    @StabilityInferred(parameters = 1)
    object NeedToSubscribe : ReminderStatus()
}
