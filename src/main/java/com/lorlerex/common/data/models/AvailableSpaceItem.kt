package com.lorlerex.common.data.models

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Both sizes are plain Int values with no range check between them.
 */
@StabilityInferred(parameters = 1)
data class AvailableSpaceItem(val totalSpace: Int, val usedSpace: Int)
