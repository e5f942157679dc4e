/*
 * Reply to the QR-code subscriber authentication call; adds only a nullable extensionFields list
 * to BaseResponse.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class SetQrCodeAuthenticatedSubscriberResponse(
    @JsonProperty("extensionFields")
    val extensionFields:  List<NamedParameter>?
): BaseResponse()
