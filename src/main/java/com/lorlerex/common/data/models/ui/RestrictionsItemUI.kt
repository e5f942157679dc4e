/*
 * Pairs a Playable with limits, defaulting to 20 and 60, and mutable geo-block and blackout flags.
 */
package com.lorlerex.common.data.models.ui

import com.lorlerex.common.data.models.Playable

data class RestrictionsItemUI(
    val playable: Playable,
    val lowerLimit: Int = 20,
    val upperLimit: Int = 60,
    var isGeoBlock: Boolean = false,
    var isBlackOut: Boolean = false
)
