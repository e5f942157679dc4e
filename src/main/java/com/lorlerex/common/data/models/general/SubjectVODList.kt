/*
 * Pairs one required subject with its nullable list of VODs.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class SubjectVODList(

    @JsonProperty("subject")
    val subject: Subject,

    @JsonProperty("VODs")
    val VODs: List<VOD>? = null
)
