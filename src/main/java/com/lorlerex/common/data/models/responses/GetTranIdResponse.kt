/*
 * Carries a response with a nullable merchantTranId string and nullable extension fields, each
 * read by Jackson from its JSON key.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class GetTranIdResponse(
    @JsonProperty("merchantTranId") val merchantTranId: String?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
