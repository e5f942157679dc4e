package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.TmPayment
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 历史账单查询响应
 */
data class QueryTmHistoryBillResponse(
    // 历史缴费记录
    @param:JsonProperty("listOfService") val listOfService: List<TmPayment>?,
    // 扩展字段
    @param:JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
): BaseResponse()
