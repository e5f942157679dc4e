/*
 * Reply to sending an SMS, adding only a nullable extensionFields list to BaseResponse.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class SendSMSResponse(
    @JsonProperty("extensionFields")
    val extensionFields:  List<NamedParameter>?
): BaseResponse()
