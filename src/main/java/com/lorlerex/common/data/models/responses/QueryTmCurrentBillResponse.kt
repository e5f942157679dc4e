package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.TmServiceConsumption
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 当期账单查询响应
 */
data class QueryTmCurrentBillResponse(
    // 本期应缴总额
    @param:JsonProperty("totalAmountOutstanding") val totalAmountOutstanding: String?,
    // 调账金额
    @param:JsonProperty("adjustment") val adjustment: String?,
    // 往期欠费
    @param:JsonProperty("previousPayment") val previousPayment: String?,
    // 累计欠费
    @param:JsonProperty("totalDue") val totalDue: String?,
    // 缴费日期
    @param:JsonProperty("paymentDueDate") val paymentDueDate: String?,
    // 账单上的费用明细
    @param:JsonProperty("listOfService") val listOfService: List<TmServiceConsumption>?,
    // 扩展字段
    @param:JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
): BaseResponse()
