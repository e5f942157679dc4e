/*
 * Jackson maps an ad policy from JSON: its id, integer placement and insert types, optional time
 * bounds and the media entries to show.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only startTime and endTime may be null, and both stay raw strings here.
 */
data class AdPolicy(
    @JsonProperty("poId")
    val poId: String,
    @JsonProperty("placementType")
    val placementType: Int,
    @JsonProperty("insertType")
    val insertType: Int,
    @JsonProperty("startTime")
    val startTime: String? = null,
    @JsonProperty("endTime")
    val endTime: String? = null,
    @JsonProperty("mediaInfos")
    val mediaInfos: List<AdMediaInfo>

)
