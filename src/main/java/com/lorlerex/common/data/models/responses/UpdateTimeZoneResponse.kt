package com.lorlerex.common.data.models.responses

import com.fasterxml.jackson.annotation.JsonProperty

/** 更新时区返回消息体 **/
data class UpdateTimeZoneResponse(
    @JsonProperty("timeZone") val timeZone: String?,
    @JsonProperty("DSTTime") val DSTTime: String?
) : BaseResponse()
