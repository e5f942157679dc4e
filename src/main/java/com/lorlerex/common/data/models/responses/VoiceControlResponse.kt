package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.IntentObject
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/** 语音识别返回数据结构 **/
data class VoiceControlResponse(
    @JsonProperty("audioText") val audioText: String?,
    @JsonProperty("domain") val domain: String?,
    @JsonProperty("intentObject") val intentObject: IntentObject?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
