/*
 * Links a VOD ID to a sitcom number; both may be null.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class Sitcom(

    @JsonProperty("VODID")
    val VODID: String? = null,

    @JsonProperty("sitcomNO")
    val sitcomNO: Int? = null
)
