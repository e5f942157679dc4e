/*
 * Jackson-mapped response for GST history: a nullable total plus a nullable list of GstHistoryInfo
 * entries.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.GstHistoryInfo
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class GetGstHistoryResponse(
    @JsonProperty("total") val total: Int?,
    @JsonProperty("gstHistoryInfo") val gstHistoryInfo: List<GstHistoryInfo>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
