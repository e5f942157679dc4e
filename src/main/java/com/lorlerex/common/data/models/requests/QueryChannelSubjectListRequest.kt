/*
 * Request body for a paged list of channel subjects, optionally narrowed by subject ID and content
 * types.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * count and offset are the required paging values; the rest default to null.
 */
data class QueryChannelSubjectListRequest(
    @JsonProperty("subjectID") val subjectID: String? = null,
    @JsonProperty("contentTypes") val contentTypes: List<String>? = null,
    @JsonProperty("count") val count: Int,
    @JsonProperty("offset") val offset: Int,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
): BaseRequest()
