/*
 * Carries a response with a signature string and extension fields, both nullable and bound to
 * their JSON keys by Jackson.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class GetSignatureForPayResponse(
    @JsonProperty("signature") val signature: String?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
