/*
 * Jackson-mapped channel ID, date string and version; all three are non-null with no defaults.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class PlaybillVersion(
    @JsonProperty("channelID")
    val channelID: Long,

    @JsonProperty("date")
    val date: String,

    @JsonProperty("version")
    val version: String
)
