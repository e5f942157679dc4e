package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/** 更新播放列表合集返回消息体 **/
data class UpdatePlaylistResponse(
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
