/*
 * Jackson-mapped country and playbill ID lists; both nullable, defaulting to null.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class PlaybillExcluder(
    @JsonProperty("countries")
    val countries: List<String>? = null,
    @JsonProperty("playbillIDs")
    val playbillIDs: List<String>? = null
)
