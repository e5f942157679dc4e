/*
 * Jackson-mapped reply pairing a total count with ChannelPlaybillContext entries and
 * NamedParameter extension fields.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.ChannelPlaybillContext
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * total is a plain Int read independently of channelPlaybillContexts, so a total of 40 may arrive
 * with a list of 10 or a null list.
 */
data class QueryPlaybillContextResponse(
    @JsonProperty("total") val total: Int,
    @JsonProperty("channelPlaybillContexts") val channelPlaybillContexts: List<ChannelPlaybillContext>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
