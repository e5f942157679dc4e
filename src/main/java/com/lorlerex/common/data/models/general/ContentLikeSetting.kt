/*
 * Jackson-mapped request that applies an integer like action to the content given by its ID and
 * type.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class ContentLikeSetting(
    @JsonProperty(value = "action") val action: Int,
    @JsonProperty(value = "contentID") val contentID: String,
    @JsonProperty(value = "contentType") val contentType: String
)
