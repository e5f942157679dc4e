package com.lorlerex.common.data.error

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Has no message or fields, so handlers can tell it apart only by type.
 */
@StabilityInferred(parameters = 1)
class NotEnoughSpaceException : Exception()
