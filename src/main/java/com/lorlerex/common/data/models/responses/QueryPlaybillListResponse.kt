/*
 * Jackson-mapped reply with a total count, ChannelPlaybill entries, an optional playbillVersion
 * string and NamedParameter extension fields.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.ChannelPlaybill
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data-class equality and copy cover only these four constructor properties, and only total is
 * non-nullable.
 */
data class QueryPlaybillListResponse(
    @JsonProperty("total") val total: Int,
    @JsonProperty("channelPlaybills") val channelPlaybills: List<ChannelPlaybill>?,
    @JsonProperty("playbillVersion") val playbillVersion: String?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
