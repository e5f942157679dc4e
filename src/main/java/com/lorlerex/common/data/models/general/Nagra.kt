/*
 * Carries a required pvsUrl and five optional URL strings, each bound to its same-named JSON
 * property through Jackson.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only pvsUrl lacks a null default.
 */
data class Nagra(
    @JsonProperty("pvsUrl") val pvsUrl: String,
    @JsonProperty("laUrl") val laUrl: String? = null,
    @JsonProperty("playreadyLaUrl") val playreadyLaUrl: String? = null,
    @JsonProperty("widevineLaUrl") val widevineLaUrl: String? = null,
    @JsonProperty("plmLiveLaUrl") val plmLiveLaUrl: String? = null,
    @JsonProperty("plmPvrLaUrl") val plmPvrLaUrl: String? = null
)
