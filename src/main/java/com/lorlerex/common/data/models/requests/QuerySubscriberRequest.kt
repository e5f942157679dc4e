/*
 * Holds only optional extension fields for a subscriber query; with no arguments, extensionFields
 * stays null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QuerySubscriberRequest(
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null,
) : BaseRequest()
