/*
 * Holds only the nullable extension fields of a QR code authentication status report reply.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class ReportQrCodeAuthenticateStatusResponse(
    @JsonProperty("extensionFields") val extensionFields : List<NamedParameter>?
) : BaseResponse()
