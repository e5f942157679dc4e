/*
 * Jackson-mapped reply giving a total count plus a list of PlaybillLite entries.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.PlaybillLite
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * playbillLites defaults to null, and total is read separately, so it need not match the list
 * size.
 */
data class QueryPlaybillBySubjectResponse(
    @JsonProperty("total") val total: Int,
    @JsonProperty("playbillLites") val playbillLites: List<PlaybillLite>? = null
) : BaseResponse()
