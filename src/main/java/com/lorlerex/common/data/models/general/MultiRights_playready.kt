/*
 * Holds the LA_URL and LUI_URL strings mapped from JSON; either may be null.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class MultiRights_playready(
    @JsonProperty("LA_URL")
    val LA_URL:String?,
    @JsonProperty("LUI_URL")
    val LUI_URL:String?=null
)
