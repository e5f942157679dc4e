/*
 * Jackson-mapped reply with ChannelPlaybill entries and NamedParameter extension fields, built on
 * BaseResponse.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.ChannelPlaybill
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unlike QueryPlaybillListResponse, it carries no total and no playbillVersion, and both lists may
 * be null.
 */
data class QueryPlaybillListByChannelContextResponse(
    @JsonProperty("channelPlaybills") val channelPlaybills: List<ChannelPlaybill>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
