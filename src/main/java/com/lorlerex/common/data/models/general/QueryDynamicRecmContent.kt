/*
 * Parameters for a dynamic recm content query, which Jackson maps to JSON under the annotated
 * keys.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only recmScenarios is required; ratingID defaults to "3" rather than null.
 */
data class QueryDynamicRecmContent(
    @JsonProperty("recmScenarios")
    val recmScenarios: List<RecmScenario>,
    @JsonProperty("network")
    val network: Int? = null,
    @JsonProperty("CPs")
    val CPs: List<String>? = null,
    @JsonProperty("ratingID")
    val ratingID: String? = "3",
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
)
