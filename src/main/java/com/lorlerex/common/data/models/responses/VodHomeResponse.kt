package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.Subject
import com.lorlerex.common.data.models.general.SubjectVODList
import com.lorlerex.common.data.models.general.VOD
import com.fasterxml.jackson.annotation.JsonProperty

/** 获取主题欄目内容(点播版)返回消息体 **/
data class VodHomeResponse(
    @JsonProperty("countTotal") val countTotal: Int,
    @JsonProperty("subjectList") val subjectList: MutableList<Subject>,
    @JsonProperty("bannerVODs") val bannerVODs: MutableList<VOD>?,
    @JsonProperty("rankVODs") val rankVODs: MutableList<VOD>,
    @JsonProperty("subjectDetailList") val subjectDetailList: MutableList<SubjectVODList>,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
