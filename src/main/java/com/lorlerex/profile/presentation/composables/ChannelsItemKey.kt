/*
 * Turns a per-channel key function into an index-based one; an index outside the list throws
 * before the key function runs.
 */
package com.lorlerex.profile.presentation.composables

import com.lorlerex.common.data.models.ChannelSimple

import kotlin.jvm.internal.Lambda

class ChannelsItemKey(
    private val key: (ChannelSimple) -> Any,
    private val items: List<ChannelSimple>
) : Lambda<Any>(1), Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
