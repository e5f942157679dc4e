/*
 * Joins a channel row with its dynamic properties row through Room @Embedded. The pair can then be
 * converted to a ChannelSimple or to a channel-type Playable.
 */
package com.lorlerex.common.data.models

import androidx.room.Embedded
import androidx.room.Ignore

data class ChannelAndProperties (
        @Embedded
        val channel: ChannelItem,
        @Embedded
        val properties: ChannelDynamicPropertiesItem
){
        @Ignore
        val id: String = channel.id
        @Ignore
        val  name = channel.name

        /**
         * The Int channelNo is turned into text for the number field.
         */
        fun toChannel():ChannelSimple{
               return ChannelSimple(
                       id = channel.id,
                       name = channel.name,
                       logo = channel.logoUrl,
                       number = properties.channelNo.toString()
               )
        }
        /**
         * epg is passed through unchanged, so calling with no argument leaves channelEpg null.
         */
        fun toPlayable(epg: List<Playable>? = null):Playable{
               return Playable(
                       id = channel.id,
                       name = channel.name,
                       type = ItemType.CHANNEL,
                       logo = channel.logoUrl,
                       channelEpg = epg
               )
        }
}
