/*
 * Holds a set of optional filter criteria as an immutable value, which Jackson reads from and
 * writes to the JSON keys named in each @JsonProperty.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable and defaults to null except ratingID, which defaults to "3"; callers can
 * use copy to change single criteria and keep the rest.
 */
data class VODFilter(
    @JsonProperty("produceZoneIDs") val produceZoneIDs: List<String>? = null,
    @JsonProperty("ratingID") val ratingID: String? = "3",
    @JsonProperty("subscriptionTypes") val subscriptionTypes: List<Int>? = null,
    @JsonProperty("produceYears") val produceYears: List<String>? = null,
    @JsonProperty("genreIDs") val genreIDs: List<Int>? = null,
    @JsonProperty("initials") val initials: List<String>? = null,
    @JsonProperty("languages") val languages: List<String>? = null,
    @JsonProperty("cpId") val cpId: String? = null,
    @JsonProperty("hasCommon") val hasCommon: Int? = null,
    @JsonProperty("tags") val tags: List<String>? = null
)
