/*
 * Describes a template, with each property bound to its same-named JSON key.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * templateId and templateName are required; the other three fields default to null.
 */
data class Template(
    @JsonProperty("templateId") val templateId: Int,
    @JsonProperty("templateName") val templateName: String,
    @JsonProperty("fileName") val fileName: String? = null,
    @JsonProperty("templateAlias") val templateAlias: String? = null,
    @JsonProperty("templateDesc") val templateDesc: String? = null,
)
