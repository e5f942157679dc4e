/*
 * Profile-change reply that Jackson fills from JSON, where every added field is nullable.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The counters and userFilter are null when the reply leaves them out, so read them with null
 * checks.
 */
data class ModifyProfileResponse(
    @JsonProperty("updatePeriod") val updatePeriod: Int?,
    @JsonProperty("updateTimes") val updateTimes: Int?,
    @JsonProperty("remainDays") val remainDays: Int?,
    @JsonProperty("userFilter") val userFilter: String?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
