/*
 * Jackson-mapped response bundling one playbill's detail with recommended contents, a
 * recommendation action ID and extension fields. Every property is nullable.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.PlaybillDetail
import com.lorlerex.common.data.models.general.RecmContents
import com.fasterxml.jackson.annotation.JsonProperty

data class GetPlaybillDetailResponse(
    @JsonProperty("playbillDetail") val playbillDetail: PlaybillDetail?,
    @JsonProperty("recmActionID") val recmActionID: String?,
    @JsonProperty("recmContents") val recmContents: List<RecmContents>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
