/*
 * Holds the authorization results from a batch channel-play reply, as Jackson reads them from the
 * JSON body.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.AggregationAuthorizeResult
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * aggregationAuthorizeResults is declared non-null but extensionFields is nullable, so only
 * extensionFields needs a null check.
 */
data class BatchPlayChannelResponse(
    @JsonProperty("aggregationAuthorizeResults") val aggregationAuthorizeResults: List<AggregationAuthorizeResult>,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
