/*
 * Holds a payment-info query reply: pay type, payment entries and extension parameters, each read
 * from its JSON key.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.UniPayInfo
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable, so a reply that lacks a key leaves that field null.
 */
data class QueryUniPayInfoResponse(
    // 支付类型
    @param:JsonProperty("payType") val payType: String?,
    // 支付列表
    @param:JsonProperty("uniPayList") val uniPayList: List<UniPayInfo>?,
    // 扩展字段
    @param:JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
): BaseResponse()
