/*
 * Describes a language by required ID and name, with an optional fullName that defaults to null.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class Language(
    @JsonProperty("ID")
    val ID: String,
    @JsonProperty("name")
    val name: String,
    @JsonProperty("fullName")
    val fullName: String? = null
)
