/*
 * Holds a topic id, relation subject id and style id, plus optional NamedParameter lists.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The three ids are required; params and customFields default to null.
 */
data class Topic(
    @JsonProperty("id") val id: String,
    @JsonProperty("relationSubjectId") val relationSubjectId: String,
    @JsonProperty("topicStyleId") val topicStyleId: String,
    @JsonProperty("params") val params: List<NamedParameter>? = null,
    @JsonProperty("customFields") val customFields: List<NamedParameter>? = null
)
