package com.lorlerex.common.data.models.general

import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field defaults to null, so an empty JSON object deserializes here.
 */
@StabilityInferred(parameters = 0)
data class SubscriberContract(
    @JsonProperty("mobilePhone") val mobilePhone: String? = null,
    @JsonProperty("email") val email: String? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?= null
)
