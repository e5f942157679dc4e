/*
 * Holds a VOD-by-subject query reply: a count, the VOD entries and extension parameters, each
 * bound to its JSON key.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.VOD
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unlike the nullable list fields, total is a non-null Int.
 */
data class QueryVODListBySubjectResponse(
    // 节目总数
    @param:JsonProperty("total") val total: Int,
    // 视频节目列表
    @param:JsonProperty("VODs") val VODs: List<VOD>?,
    // 扩展字段
    @param:JsonProperty("extensionFields") val extensionFields:List<NamedParameter>?
): BaseResponse()
