/*
 * Maps a grid index to a content type by looking the channel up in the captured list and calling
 * the per-channel function on it.
 */
package com.lorlerex.profile.presentation.composables

import com.lorlerex.common.data.models.ChannelSimple

import kotlin.jvm.internal.Lambda

class ChannelsItemContentType(
    private val contentType: (ChannelSimple) -> Any?,
    private val items: List<ChannelSimple>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
