/*
 * Jackson-mapped pay result response that adds only nullable extension fields to what BaseResponse
 * declares.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class GetPayResultResponse(
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
