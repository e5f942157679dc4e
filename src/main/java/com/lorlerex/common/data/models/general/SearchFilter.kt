/*
 * Groups seven optional search fields bound by Jackson to JSON keys of the same name, including
 * the capitalised VODTypes. Each defaults to null, so named arguments can set any subset.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class SearchFilter(
    @JsonProperty("VODTypes")
    val VODTypes: List<Int>? = null,
    @JsonProperty("genreName")
    val genreName: String? = null,
    @JsonProperty("produceZoneID")
    val produceZoneID: String? = null,
    @JsonProperty("initial")
    val initial: String? = null,
    @JsonProperty("channelScope")
    val channelScope: Int? = null,
    @JsonProperty("channelIDs")
    val channelIDs: List<String>? = null,
    @JsonProperty("genreIDs")
    val genreIDs: List<String>? = null
)
