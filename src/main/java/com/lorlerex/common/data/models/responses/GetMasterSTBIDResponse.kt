/*
 * Jackson-mapped response whose single masterSTBID property, unlike the others here, is
 * non-nullable.
 */
package com.lorlerex.common.data.models.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class GetMasterSTBIDResponse(
    @JsonProperty("masterSTBID") val masterSTBID: String
) : BaseResponse()
