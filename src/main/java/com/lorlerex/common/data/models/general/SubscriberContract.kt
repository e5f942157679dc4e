/*
 * Holds optional contact data, with each property bound by @JsonProperty to the same-named JSON
 * key.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field defaults to null.
 */
data class SubscriberContract(
    @JsonProperty("mobilePhone") val mobilePhone: String? = null,
    @JsonProperty("email") val email: String? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?= null
)
