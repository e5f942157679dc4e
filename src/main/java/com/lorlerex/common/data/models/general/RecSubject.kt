/*
 * A mutable pairing of a Subject with its VOD list, read from the JSON key "VODList".
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class RecSubject(
    @JsonProperty("VODList")
    var vodList: List<VOD>? = null,

    @JsonProperty("subject")
    var subject: Subject? = null
)
