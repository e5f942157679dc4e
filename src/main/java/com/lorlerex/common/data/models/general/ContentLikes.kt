/*
 * Jackson-mapped like count for one content item, identified by its ID and content type.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class ContentLikes(
    @JsonProperty(value = "contentID") val contentID: String,
    @JsonProperty(value = "contentType") val contentType: String,
    @JsonProperty(value = "likes") val likes: Int
)
