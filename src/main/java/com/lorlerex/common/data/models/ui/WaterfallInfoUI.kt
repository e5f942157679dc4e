/*
 * Waterfall list of Playable items with a total; both fields are nullable.
 */
package com.lorlerex.common.data.models.ui

import com.lorlerex.common.data.models.Playable

data class WaterfallInfoUI(
    val items: List<Playable>?,
    val total: Int?
)
