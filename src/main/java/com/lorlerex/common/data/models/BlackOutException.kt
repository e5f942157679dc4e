package com.lorlerex.common.data.models

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Carries no message or data, so it is caught and matched by type.
 */
@StabilityInferred(parameters = 1)
class BlackOutException : Exception()
