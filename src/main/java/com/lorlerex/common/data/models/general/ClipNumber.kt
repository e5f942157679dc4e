/*
 * Jackson-mapped key paired with a list of string values.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class ClipNumber(
    @JsonProperty(value = "key") val key: String,
    @JsonProperty(value = "values") val values: List<String>
)
