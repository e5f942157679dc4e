/*
 * Holds one intent as JSON names it: a required action string plus optional detail fields, all
 * strings except the castFromASR list.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only action has no default, so it must be given when building in code; every other field falls
 * back to null.
 */
data class IntentObject(
    @JsonProperty("action") val action: String,
    @JsonProperty("hour") val hour: String? = null,
    @JsonProperty("minute") val minute: String? = null,
    @JsonProperty("second") val second: String? = null,
    @JsonProperty("number") val number: String? = null,
    @JsonProperty("category") val category: String? = null,
    @JsonProperty("value") val value: String? = null,
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("castFromASR") val castFromASR: List<CastFromASR>? = null,
    @JsonProperty("genreName") val genreName: String? = null,
    @JsonProperty("shortcut") val shortcut: String? = null
)
