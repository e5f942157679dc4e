/*
 * Holds the QR code authentication reply. QRCode and validTime both arrive as nullable strings,
 * and validTime is kept as raw text, not parsed.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QrCodeAuthenticateResponse(
    @JsonProperty("QRCode")
    val QRCode: String?,

    @JsonProperty("validTime")
    val validTime: String?,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>?

) : BaseResponse()
