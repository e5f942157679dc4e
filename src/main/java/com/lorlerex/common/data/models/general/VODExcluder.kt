/*
 * Nullable lists of produce zone IDs, subscription types, produce years and genre IDs, plus an Int
 * supersetType; all default to null, and produceYears holds strings while genreIDs holds integers.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class VODExcluder(

    @JsonProperty("produceZoneIDs")
    val produceZoneIDs: List<String>? = null,

    @JsonProperty("subscriptionTypes")
    val subscriptionTypes: List<Int>? = null,

    @JsonProperty("produceYears")
    val produceYears: List<String>? = null,

    @JsonProperty("genreIDs")
    val genreIDs: List<Int>? = null,

    @JsonProperty("supersetType")
    val supersetType: Int? = null
)
