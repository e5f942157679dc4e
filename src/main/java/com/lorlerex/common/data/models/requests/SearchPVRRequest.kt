/*
 * Jackson-mapped request body for a paged search by key, with an optional filter and sort type.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.SinglePVRFilter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The filter and sort type default to null, while count and offset have no defaults and must
 * always be given.
 */
data class SearchPVRRequest(
    @JsonProperty("searchKey") val searchKey: String,
    @JsonProperty("singlePVRfilter") val singlePVRfilter: SinglePVRFilter? = null,
    @JsonProperty("sortType") val sortType: String? = null,
    @JsonProperty("count") val count: Int,
    @JsonProperty("offset") val offset: Int,
) : BaseRequest()
