package com.lorlerex.common.repositories

import com.lorlerex.common.data.dao.ChannelDao
import com.lorlerex.common.data.models.ChannelAndProperties
import com.lorlerex.common.data.models.ChannelSimple

/** The cached channel list with each channel's dynamic properties (ChannelRepositoryImpl). */
interface ChannelRepository {
    val dao: ChannelDao

    /** The channel with this id, or null when the list has none. */
    suspend fun channel(id: String): ChannelSimple?

    suspend fun getAllChannels(): List<ChannelAndProperties>

    suspend fun getFavoriteChannels(): List<ChannelAndProperties>

    suspend fun getChannelAndProperties(channelId: String): ChannelAndProperties

    /** Marks the channels locked (true) or unlocked (false) in the cache. */
    suspend fun updateChannelFlags(channels: ArrayList<String>, isLocked: Boolean)

    /** Marks the channels favourite (true) or not (false) in the cache. */
    suspend fun updateFavoriteChannels(channelIds: MutableList<String>, isFavorite: Boolean)
}
