/*
 * Jackson-mapped reply returning ChannelPlaybillContext entries and NamedParameter extension
 * fields, with no total count, on top of BaseResponse.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.ChannelPlaybillContext
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both properties are nullable with no default, so code building this must pass each one, and
 * readers must handle null lists.
 */
data class QueryPlaybillContextByChannelContextResponse(
    @JsonProperty("channelPlaybillContexts") val channelPlaybillContexts: List<ChannelPlaybillContext>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
