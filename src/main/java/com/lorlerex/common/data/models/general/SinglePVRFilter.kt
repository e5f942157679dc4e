/*
 * Holds the optional criteria of a single PVR filter, each bound to its JSON key by Jackson and
 * null by default.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only status and diskID are lists, so each can carry several values.
 */
data class SinglePVRFilter(
    @JsonProperty("scope")
    val scope: String? = null,

    @JsonProperty("periodicPVRID")
    val periodicPVRID: String? = null,

    @JsonProperty("storageType")
    val storageType: String? = null,

    @JsonProperty("status")
    val status: List<String>? = null,

    @JsonProperty("isFilterByDevice")
    val isFilterByDevice: String? = null,

    @JsonProperty("diskID")
    val diskID: List<String>? = null,

    @JsonProperty("endTime")
    val endTime: String? = null
)
