/*
 * Carries only a channel ID, mapped from the JSON "ID" key.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class ChannelDetailId(
    @JsonProperty("ID") val ID: String
)
