/*
 * Carries a decoded reply of subscriber identifiers as plain strings plus extension fields; both
 * lists are nullable, so callers must check each.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryBindedSubscriberResponse(

    @JsonProperty("bindedSubscribers") val bindedSubscribers: List<String>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?

) : BaseResponse() {
}
