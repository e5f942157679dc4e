/*
 * Holds a channel's changeable state as read from JSON. It converts that state into a
 * ChannelDynamicPropertiesItem, using the physical channel entry whose ID matches the id the
 * caller passes in.
 */
package com.lorlerex.common.data.models.general

import com.lorlerex.common.data.models.ChannelDynamicPropertiesItem
import com.fasterxml.jackson.annotation.JsonProperty

data class ChannelDynamicProperties(
    @JsonProperty("ID") val ID: String,
    @JsonProperty("channelNO") val channelNO: Int,
    @JsonProperty("favorite") val favorite: Favorite? = null,
    @JsonProperty("isLocked") val isLocked: Boolean? = null,
    @JsonProperty("physicalChannelsDynamicProperties") val physicalChannelsDynamicProperties: List<PhysicalChannelDynamicProperties>
) {
    /**
     * If no entry matches, pcdp is null, so mediaId is null, all three flags are false, and the
     * length is 0.
     */
    fun toChannelDynamicPropertiesItem(ottPhysicalChannelId: String?): ChannelDynamicPropertiesItem {
        // find returns the first entry with an equal ID, so any later duplicate is ignored.
        val pcdp: PhysicalChannelDynamicProperties? = this.physicalChannelsDynamicProperties.find {
            it.ID == ottPhysicalChannelId
        }

        // PLTV sets the TSTV fields; its length in seconds becomes milliseconds (30 gives 30000),
        // or 0 when PLTV is unusable or the length is null.
        val pltvSupported = pcdp?.pltvCR?.isUsable(true) ?: false
        val cutvSupported = pcdp?.cutvCR?.isUsable(false) ?: false
        val btvSupported =  pcdp?.btvCR?.isUsable(false) ?: false

        // Pause length is given in seconds
        val pauseLengthMilliSeconds = if(pltvSupported) (1000 * (pcdp?.pltvCR?.length ?: 0)) else 0

        // isFavorite is true whenever any favorite object is present, whatever it contains.
        return ChannelDynamicPropertiesItem(
            id = this.ID,
            channelNo = this.channelNO,
            isFavorite = this.favorite != null,
            isLocked = this.isLocked,
            mediaId = pcdp?.ID,
            supportsTstv = pltvSupported,
            tstvLength = pauseLengthMilliSeconds,
            supportsCatchup = cutvSupported,
            isSubscribed = btvSupported
        )
    }
}
