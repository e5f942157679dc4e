/*
 * Carries a nullable playSessionKey string and extension fields from a channel report reply;
 * callers must handle either being null.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class ReportChannelResponse(
    @JsonProperty("playSessionKey") val playSessionKey : String?,
    @JsonProperty("extensionFields") val extensionFields : List<NamedParameter>?
) : BaseResponse()
