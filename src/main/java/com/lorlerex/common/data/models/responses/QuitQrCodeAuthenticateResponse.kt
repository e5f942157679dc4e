/*
 * Carries only a nullable extensionFields list, mapped by Jackson, on top of whatever BaseResponse
 * holds.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QuitQrCodeAuthenticateResponse(
    @JsonProperty("extensionFields") val extensionFields : List<NamedParameter>?
) : BaseResponse()
