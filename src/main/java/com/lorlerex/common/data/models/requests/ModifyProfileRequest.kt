/*
 * Profile-update request body carrying a required, non-null profile and an optional
 * extensionFields list that defaults to null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.ProfileModelRequest
import com.fasterxml.jackson.annotation.JsonProperty

data class ModifyProfileRequest(
    @JsonProperty("profile") val profile: ProfileModelRequest,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
