package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.AggregationAuthorizeObject
import com.lorlerex.common.data.models.general.CheckLock
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Obtain aggregated authorization information of channel by ID
 *
 * @param aggregationAuthorizeObjects List of aggregated authorization objects
 *
 */
data class BatchPlayChannelRequest(
    @JsonProperty("aggregationAuthorizeObjects")
    val aggregationAuthorizeObjects: List<AggregationAuthorizeObject>,
    @JsonProperty("checkLock")
    val checkLock: CheckLock? = null,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
