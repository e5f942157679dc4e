/*
 * Groups a list of channels, each joined with its properties, under one category Subject.
 */
package com.lorlerex.common.data.models

import com.lorlerex.common.data.models.general.Subject

data class CategoryChannels (
        val category: Subject,
        val channels: List<ChannelAndProperties>
)
