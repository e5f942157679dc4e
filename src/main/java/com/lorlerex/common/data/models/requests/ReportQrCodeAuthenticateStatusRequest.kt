/*
 * Request body that reports a QR code's current authentication status; QRCode and currentStatus
 * are required.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * QRCode's annotation targets the getter, which fixes the serialized name as written.
 */
data class ReportQrCodeAuthenticateStatusRequest(
    @get:JsonProperty("QRCode")
    val QRCode: String,

    @JsonProperty("currentStatus")
    val currentStatus: String,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
