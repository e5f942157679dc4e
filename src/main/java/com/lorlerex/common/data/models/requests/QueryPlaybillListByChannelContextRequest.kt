/*
 * Request body for listing playbills within a channel context, with Jackson writing each property
 * under the JSON key named in its annotation.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.QueryChannelContext
import com.lorlerex.common.data.models.general.QueryPlaybill
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only queryChannelContext is required, while queryPlaybill, needChannel and extensionFields
 * default to null when omitted.
 */
data class QueryPlaybillListByChannelContextRequest(
    @JsonProperty(value = "queryChannelContext")
    val queryChannelContext: QueryChannelContext,
    @JsonProperty(value = "queryPlaybill")
    val queryPlaybill: QueryPlaybill? = null,
    @JsonProperty(value = "needChannel")
    val needChannel: Boolean? = null,
    @JsonProperty(value = "extensionFields")
    val extensionFields: List<NamedParameter>? = null
): BaseRequest()
