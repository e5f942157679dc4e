/*
 * Carries a password-reset reply, binding the JSON keys remainLockedNum and extensionFields by
 * name; either may be null.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class ResetPasswordResponse(
    @JsonProperty("remainLockedNum")
    val remainLockedNum: Int?,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>?
) : BaseResponse()
