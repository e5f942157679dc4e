/*
 * Carries the decoded status of a QR code authentication check, with each field read from the JSON
 * key its @JsonProperty names.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * status, scannedSubscriberId and validTime are kept as nullable strings, with no parsing done
 * here.
 */
data class QueryQrCodeAuthenticateStatusResponse(
    @JsonProperty("status") val status: String?,
    @JsonProperty("scannedSubscriberId") val scannedSubscriberId: String?,
    @JsonProperty("validTime") val validTime: String?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
