/*
 * A rating entry keyed by an integer ID, with an optional code and name under matching JSON keys.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class Rating(
    @JsonProperty("ID")
    val ID: Int,

    @JsonProperty("code")
    val code: String? = null,

    @JsonProperty("name")
    val name: String? = null)
