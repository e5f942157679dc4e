/*
 * Holds the fields of a VOD detail request under fixed JSON names. Only VODID is required, and
 * every other field defaults to null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.QueryDynamicRecmContent
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * VODID and ratingID put their JSON name on the getter through the get: target. The rest put it on
 * the constructor parameter, which is where Kotlin places these annotations by default.
 */
data class GetVODDetailRequest(@get:JsonProperty("VODID") val VODID: String,
                               @get:JsonProperty("ratingID") val ratingID: String? = null,
                               @JsonProperty("IDType") val IDType: Int? = null,
                               @JsonProperty("filterType") val filterType: Int? = null,
                               @JsonProperty("queryDynamicRecmContent") val queryDynamicRecmContent: QueryDynamicRecmContent? = null,
                               @JsonProperty("count") val count: Int? = null,
                               @JsonProperty("offset") val offset: Int? = null,
                               @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
