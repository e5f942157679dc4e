package com.lorlerex.common.data.models.general

import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * @property VOD vod item
 * @property sitcomNO sitcom number, passed on as the series number for [ItemType.SEASON]
 */
data class Episode(
    @JsonProperty("VOD")
    val VOD: VOD,
    @JsonProperty("sitcomNO")
    val sitcomNO: Int
) {
    /**
     * Convert to [Playable]
     */
    fun toPlayable(type: ItemType, seriesId: String? = null, seasonId: String? = null, episodeNumber: Int? = null): Playable {
        // sitcomNO becomes the series number only for SEASON; every other type passes null.
        val seriesNumber = if (type == ItemType.SEASON) sitcomNO else null
        // seriesNumber goes between seasonId and episodeNumber.
        return VOD.toPlayable(type, seriesId, seasonId, seriesNumber, episodeNumber)
    }
}
