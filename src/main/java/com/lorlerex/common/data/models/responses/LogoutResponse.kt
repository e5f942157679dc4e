/*
 * Logout reply whose only addition to BaseResponse is an optional extensionFields list.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class LogoutResponse(
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
