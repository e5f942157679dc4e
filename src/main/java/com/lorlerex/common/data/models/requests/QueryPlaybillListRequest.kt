/*
 * Request body for listing the playbills of a channel picked by a channel query, mapped to JSON
 * through the annotated keys.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.QueryChannel
import com.lorlerex.common.data.models.general.QueryPlaybill
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only queryChannel is required, while the playbill filter, needChannel and extensionFields
 * default to null.
 */
data class QueryPlaybillListRequest(
    @JsonProperty(value = "queryChannel")
    val queryChannel: QueryChannel,
    @JsonProperty(value = "queryPlaybill")
    val queryPlaybill: QueryPlaybill? = null,
    @JsonProperty(value = "needChannel")
    val needChannel: Boolean? = null,
    @JsonProperty(value = "extensionFields")
    val extensionFields: List<NamedParameter>? = null
): BaseRequest()
