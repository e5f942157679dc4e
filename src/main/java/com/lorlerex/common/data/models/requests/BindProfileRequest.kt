package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Bind a profile on a device with a bind code
 *
 * @param bindCode The bind code
 * @param extensionFields Extended field(parameter name parameter value)
 */
data class BindProfileRequest(
    @JsonProperty("subscriberId")
    val subscriberId: String,
    @JsonProperty("profileId")
    val profileId: String,
    @JsonProperty("deviceId")
    val deviceId: String,
    @JsonProperty("bindCode")
    val bindCode: String,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
