package com.lorlerex.common.data.models.responses

import androidx.compose.runtime.internal.StabilityInferred
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extension fields are nullable, so both null and an empty list can arrive.
 */
@StabilityInferred(parameters = 0)
data class QuitQrCodeAuthenticateResponse(
    @JsonProperty("extensionFields") val extensionFields : List<NamedParameter>?
) : BaseResponse()
