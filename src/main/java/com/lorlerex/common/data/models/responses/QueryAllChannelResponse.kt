/*
 * Carries a decoded channel-list reply; Jackson binds each JSON key named by @JsonProperty to the
 * matching constructor parameter.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.ChannelDetail
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryAllChannelResponse(

    @JsonProperty("total") val total: Int,
    @JsonProperty("channelDetails") val channelDetails: List<ChannelDetail>?,
    @JsonProperty("channelVersion") val channelVersion: String?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?

) : BaseResponse() {
}
