/*
 * Loads every channel, keeping only those whose subjectIDs contain one specific ID when the
 * "isInKidMode" preference is true. It then rewrites each cached genre list in channelsByGenre,
 * copying the catch-up and subscription flags from the fetched channels by matching names, and
 * returns the list for genreId.
 */
package com.lorlerex.api.repositoriesimpl

import app.prefs.PrefsHelper
import com.lorlerex.common.data.models.ChannelSimple

suspend fun TvGuideRepositoryImpl.fetchAllChannelsBlock(genreId: String): List<ChannelSimple> {
    val channels = if (!PrefsHelper.getPrefs().getBoolean("isInKidMode", false)) {
        channelRepository.getAllChannels()
    } else {
        channelRepository.getAllChannels()
            .filter { channel ->
                channel.channel.subjectIDs?.contains("catauto386") == true
            }
    }

    val channelList = channels.map { channel ->
        ChannelSimple(
            id = channel.id,
            name = channel.channel.name,
            logo = channel.channel.logoUrl,
            supportsCatchup = channel.properties.supportsCatchup,
            isSubscribed = channel.properties.isSubscribed
        )
    }

    // Both maps are keyed by name, so a repeated name keeps its last channel's value, and names
    // missing here fall back to false below.
    val catchupSupportMap = channelList.associateBy({ it.name }, { it.supportsCatchup })
    val channelsSubscribedMap = channelList.associateBy({ it.name }, { it.isSubscribed })

    channelsByGenre.forEach { (key, channels) ->
        channelsByGenre[key] = channels.map { channel ->
            channel.copy(
                supportsCatchup = catchupSupportMap.getOrElse(channel.name) { false } ?: false,
                isSubscribed = channelsSubscribedMap.getOrElse(channel.name) { false } ?: false
            )
        }
    }

    // An unknown genreId gives an empty list.
    return channelsByGenre[genreId] ?: emptyList()
}
