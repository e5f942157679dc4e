/*
 * Jackson-mapped score for one content item, identified by its contentID and contentType strings.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class ContentScore(
    @JsonProperty("contentID") val contentID: String,
    @JsonProperty("contentType") val contentType: String,
    @JsonProperty("score") val score: Int
)
