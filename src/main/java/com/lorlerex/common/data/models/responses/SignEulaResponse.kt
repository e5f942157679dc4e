/*
 * Jackson maps an optional "extensionFields" JSON array onto this reply and adds nothing else to
 * BaseResponse.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class SignEulaResponse(
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse() {
}
