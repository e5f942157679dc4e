/*
 * Carries the result of a profile switch, binding each JSON key named in its annotation to a field
 * through Jackson.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.UserLoginHistoryInfo
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * isFirstLogin is the only non-nullable field, so callers read it directly; every other value
 * needs a null check.
 */
data class SwitchProfileResponse(
    @JsonProperty("defaultProfileID")
    val defaultProfileID: String?,
    @JsonProperty("userToken")
    val userToken: String?,
    @JsonProperty("isFirstLogin")
    val isFirstLogin: Boolean,
    @JsonProperty("hasCollectUserPreference")
    val hasCollectUserPreference: Boolean?,
    @JsonProperty("userLoginHistoryInfo")
    val userLoginHistoryInfo: UserLoginHistoryInfo?,
    @JsonProperty("profileSN")
    val profileSN: Long?,
    @JsonProperty("remainLockedNum")
    val remainLockedNum: Int?,
    @JsonProperty("extensionFields")
    val extensionFields: MutableList<NamedParameter>?
) : BaseResponse()
