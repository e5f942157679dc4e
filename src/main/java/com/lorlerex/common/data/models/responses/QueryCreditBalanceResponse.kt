/*
 * Holds a decoded reply that carries one nullable creditInfo object.
 */
package com.lorlerex.common.data.models.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class QueryCreditBalanceResponse(
    @param:JsonProperty("creditInfo") val creditInfo: CreditInfo?,
) : BaseResponse()
