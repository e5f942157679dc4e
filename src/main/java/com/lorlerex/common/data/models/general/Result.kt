/*
 * Pairs a return code with its message, both nullable JSON strings.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class Result(
    @JsonProperty("retCode")
    val retCode: String?,
    @JsonProperty("retMsg")
    val retMsg: String?
)
