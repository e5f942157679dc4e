/*
 * Holds one recommendation scenario as a Jackson-mapped data class. Each property is read from and
 * written to the JSON key named in its @JsonProperty annotation, with the exact casing, as in
 * "IDType" and "contentID".
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only count and offset are non-nullable and have no default, so every construction must supply
 * both. All other properties may be left out and then stay null.
 */
data class RecmScenario(

    @JsonProperty("contentType")
    val contentType: String? = null,

    @JsonProperty("businessType")
    val businessType: String? = null,

    @JsonProperty("entrance")
    val entrance: String? = null,

    @JsonProperty("recmType")
    val recmType: Int? = null,

    @JsonProperty("contentID")
    val contentID: String? = null,

    @JsonProperty("IDType")
    val IDType: Int? = null,

    @JsonProperty("userPreference")
    val userPreference: UserPreference? = null,

    @JsonProperty("count")
    val count: Int,

    @JsonProperty("offset")
    val offset: Int,

    @JsonProperty("subjectID")
    val subjectID: String? = null,

    @JsonProperty("rownum")
    val rownum: Int? = null,

    @JsonProperty("colnum")
    val colnum: Int? = null,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
)
