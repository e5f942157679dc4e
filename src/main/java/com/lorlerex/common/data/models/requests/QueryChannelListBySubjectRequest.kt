/*
 * Request body for a paged list of channels under one subject. Jackson binds each property to the
 * JSON key named in its annotation.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.ChannelFilter
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only count and offset lack defaults, so every caller must set the page size and start. Subject,
 * content types, namespace, filter and extension fields may all stay null.
 */
data class QueryChannelListBySubjectRequest(
    @JsonProperty("subjectID") val subjectID: String? = null,
    @JsonProperty("count") val count: Int,
    @JsonProperty("offset") val offset: Int,
    @JsonProperty("contentTypes") val contentTypes: List<String>? = null,
    @JsonProperty("channelNamespace") val channelNamespace: String? = null,
    @JsonProperty("isReturnAllMedia") val isReturnAllMedia: Int? = null,
    @JsonProperty("filter") val filter: ChannelFilter? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
): BaseRequest()
