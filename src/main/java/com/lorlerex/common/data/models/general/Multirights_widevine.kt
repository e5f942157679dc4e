/*
 * Holds the LA_URL, LA_URL_HTTPS and LUI_URL strings mapped from the same-named JSON keys. All
 * three are nullable, and only LA_URL has no default.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class Multirights_widevine(@JsonProperty("LA_URL")
                                val LA_URL: String?,
                                @JsonProperty("LA_URL_HTTPS")
                                val LA_URL_HTTPS: String?=null,
                                @JsonProperty("LUI_URL")
                                val LUI_URL: String?=null
)
