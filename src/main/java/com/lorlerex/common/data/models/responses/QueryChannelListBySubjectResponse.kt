/*
 * Carries decoded channels for a subject query; it has the same total and channelDetails as
 * QueryAllChannelResponse but no channelVersion.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.ChannelDetail
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryChannelListBySubjectResponse (

    @JsonProperty("total") val total: Int,
    @JsonProperty("channelDetails") val channelDetails: List<ChannelDetail>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?

) : BaseResponse()
