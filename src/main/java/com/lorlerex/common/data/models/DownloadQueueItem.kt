package com.lorlerex.common.data.models

import androidx.compose.runtime.internal.StabilityInferred

/**
 * state is mutable and part of equals and hashCode, so changing it while the item sits in a hashed
 * collection breaks lookups.
 */
@StabilityInferred(parameters = 0)
data class DownloadQueueItem(val playable: Playable, var state: Int)
