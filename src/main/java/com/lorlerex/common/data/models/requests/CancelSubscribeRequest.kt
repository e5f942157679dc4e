/*
 * Request body that pairs a required CancelSubscribe value with an optional list of extension
 * fields.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.CancelSubscribe
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * cancelSubscribe has no default, so every construction must supply it.
 */
data class CancelSubscribeRequest(
    @JsonProperty("cancelSubscribe")
    val cancelSubscribe: CancelSubscribe,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
