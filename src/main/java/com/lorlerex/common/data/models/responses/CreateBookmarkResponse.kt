package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 创建书签响应
 *
 */
data class CreateBookmarkResponse(
    @param:JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
