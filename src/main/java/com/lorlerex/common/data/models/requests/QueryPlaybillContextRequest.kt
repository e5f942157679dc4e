/*
 * Request body for a playbill query that pairs a channel query with a playbill context query, and
 * Jackson maps each property to the JSON key named in its annotation.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.QueryChannel
import com.lorlerex.common.data.models.general.QueryPlaybillContext
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only the two query objects are required, while needChannel and extensionFields default to null.
 */
data class QueryPlaybillContextRequest(
    @JsonProperty(value = "queryChannel")
    val queryChannel: QueryChannel,
    @JsonProperty(value = "queryPlaybillContext")
    val queryPlaybillContext: QueryPlaybillContext,
    @JsonProperty(value = "needChannel")
    val needChannel: Boolean? = null,
    @JsonProperty(value = "extensionFields")
    val extensionFields: List<NamedParameter>? = null
): BaseRequest()
