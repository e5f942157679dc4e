/*
 * Reply to sending an email; beyond BaseResponse it adds only a nullable extensionFields list.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class SendEmailResponse(
    @JsonProperty("extensionFields")
    val extensionFields:  List<NamedParameter>?
): BaseResponse()
