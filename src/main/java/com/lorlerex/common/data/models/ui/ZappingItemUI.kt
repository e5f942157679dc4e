/*
 * Records a channel switch as an old and a target channel index.
 */
package com.lorlerex.common.data.models.ui

data class ZappingItemUI(
    val oldChannelIndex: Int,
    val targetChannelIndex: Int
)
