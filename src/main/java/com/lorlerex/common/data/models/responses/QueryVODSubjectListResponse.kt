/*
 * Holds a subject-list query reply: a count, subject entries and extension parameters, each bound
 * to its JSON key.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.Subject
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only total is non-nullable; subjects and extensionFields may be null.
 */
data class QueryVODSubjectListResponse(
    // 节目专题总数
    @param:JsonProperty("total") val total: Int,
    // 节目专题列表
    @param:JsonProperty("subjects") val subjects: List<Subject>?,
    // 扩展字段
    @param:JsonProperty("extensionFields") val extensionFields:List<NamedParameter>?
): BaseResponse()
