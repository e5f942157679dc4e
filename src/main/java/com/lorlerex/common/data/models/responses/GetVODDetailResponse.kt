package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.RecmContents
import com.lorlerex.common.data.models.general.VODDetail
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The content detail information of a VOD.
 *
 * @property VODDetail Content details.
 * @property recmActionID Recommendation action ID.
 * @property recmContents Recommended content.
 * @property extensionFields Extended fields
 * */
data class GetVODDetailResponse(
    @JsonProperty("VODDetail") val VODDetail: VODDetail?,
    @JsonProperty("recmActionID") val recmActionID: String?,
    @JsonProperty("recmContents") val recmContents: List<RecmContents>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
