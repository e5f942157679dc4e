/*
 * Request body carrying a required target subscriber ID and an optional list of extension fields.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class BindSubscriberRequest(
    @JsonProperty("targetSubscriberId")
    val targetSubscriberId: String,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
