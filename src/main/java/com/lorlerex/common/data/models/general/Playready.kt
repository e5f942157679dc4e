/*
 * Jackson-mapped pair of nullable PlayReady URL strings, read from the "LA_URL" and "LUI_URL"
 * keys.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class Playready(
        @JsonProperty("LA_URL")
        val LA_URL: String?,
        @JsonProperty("LUI_URL")
        val LUI_URL: String? = null
)
