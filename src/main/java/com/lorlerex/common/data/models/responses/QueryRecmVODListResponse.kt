/*
 * Carries a list of VOD entries plus a total count, which Jackson fills from the key names given
 * in the annotations.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.VOD
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The annotation fixes the exact mixed-case key "VODs"; total is non-nullable but the list is
 * nullable, so check VODs for null even when total is read directly.
 */
data class QueryRecmVODListResponse(
    @JsonProperty("total") val total: Int,
    @JsonProperty("VODs") val VODs: List<VOD>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?,
) : BaseResponse()
