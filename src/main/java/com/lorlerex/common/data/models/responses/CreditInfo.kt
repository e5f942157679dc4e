/*
 * Jackson reads creditBalance and creditTotal into nullable Ints, so a missing key leaves null.
 */
package com.lorlerex.common.data.models.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class CreditInfo(
    @JsonProperty("creditBalance") val creditBalance: Int?,
    @JsonProperty("creditTotal") val creditTotal: Int?,
)
