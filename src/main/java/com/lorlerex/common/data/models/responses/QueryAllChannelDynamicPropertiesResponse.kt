/*
 * Holds the reply for all channels' dynamic properties. It has a non-null total, an optional
 * version string, the property list and extension fields.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.ChannelDynamicProperties
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryAllChannelDynamicPropertiesResponse(
    @JsonProperty("total")
    val total: Int,

    @JsonProperty("channelDynamaicProp")
    val channelDynamaicProp: List<ChannelDynamicProperties>?,

    @JsonProperty("version")
    val version: String?,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>?

) : BaseResponse()
