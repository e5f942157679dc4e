/*
 * Carries the decoded reply naming the subscriber authenticated through a QR code, read by Jackson
 * from the keys its @JsonProperty annotations give.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryQrCodeAuthenticatedSubscriberResponse(
    @JsonProperty("qrCodeAuthenticatedSubscriberId") val qrCodeAuthenticatedSubscriberId: String?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
