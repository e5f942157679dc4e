/*
 * Carries a list of MosaicChannel entries with a total count and named extension parameters, each
 * bound to the JSON key in its @JsonProperty.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.MosaicChannel
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * total is a non-nullable Int while mosaicChannels may be null, so readers must handle a null
 * list.
 */
data class QueryMosaicChannelListResponse(
    @JsonProperty("total") val total: Int,
    @JsonProperty("mosaicChannels") val mosaicChannels: List<MosaicChannel>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
