package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Batch obtain strategy data of resources by ID
 *
 * @param resourceIDs ID list of resources
 * @param userToken    User token
 * @param extensionFields Extended fields
 *
 */
data class BatchGetResStrategyDataRequest(
    @JsonProperty("resourceIDs")
    val resourceIDs: List<String>,
    @JsonProperty("userToken")
    val userToken: String,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
