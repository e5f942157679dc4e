/*
 * Jackson deserializes a keyword-suggestion reply into a nullable list of suggestion strings plus
 * optional extension fields.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class SuggestKeywordResponse(
    @JsonProperty("suggests") val suggests: List<String>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse() {
}
