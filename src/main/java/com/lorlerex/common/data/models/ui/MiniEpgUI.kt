package com.lorlerex.common.data.models.ui

import androidx.compose.runtime.internal.StabilityInferred
import com.lorlerex.common.data.models.Playable

/**
 * Defaults to an empty list, so a mini EPG with no programmes needs no null check.
 */
@StabilityInferred(parameters = 0)
data class MiniEpgUI(val programs: List<Playable> = listOf())
