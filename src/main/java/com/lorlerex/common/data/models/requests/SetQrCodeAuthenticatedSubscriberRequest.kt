/*
 * Request body naming a subscriber authenticated by QR code, with an optional list of
 * NamedParameter extension fields.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only the subscriber ID is required, because extensionFields defaults to null.
 */
data class SetQrCodeAuthenticatedSubscriberRequest(
    @param:JsonProperty("qrCodeAuthenticatedSubscriberId")
    val qrCodeAuthenticatedSubscriberId: String,
    @param:JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null,
): BaseRequest()
