/*
 * Request body pairing a channel context with a playbill context, plus an optional Int needChannel
 * and extension fields.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.QueryChannelContext
import com.lorlerex.common.data.models.general.QueryPlaybillContext
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both contexts are non-null parameters that a Kotlin caller must supply; needChannel and
 * extensionFields default to null.
 */
data class QueryPlaybillContextByChannelContextRequest(
    @JsonProperty("queryChannelContext") val queryChannelContext: QueryChannelContext,
    @JsonProperty("queryPlaybillContext") val queryPlaybillContext: QueryPlaybillContext,
    @JsonProperty("needChannel") val needChannel: Int? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
