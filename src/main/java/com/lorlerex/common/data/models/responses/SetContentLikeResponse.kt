/*
 * Reply to setting a content like, carrying a nullable list of ContentLikes and nullable extension
 * fields, each bound to its JSON key.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.ContentLikes
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class SetContentLikeResponse(
    @JsonProperty("contentLikes")
    val contentLikes:  List<ContentLikes>?,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>?
): BaseResponse()
