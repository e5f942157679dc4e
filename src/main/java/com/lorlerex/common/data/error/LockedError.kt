package com.lorlerex.common.data.error

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Carries no message or cause, so callers can only match it by type.
 */
@StabilityInferred(parameters = 1)
class LockedError : Throwable()
