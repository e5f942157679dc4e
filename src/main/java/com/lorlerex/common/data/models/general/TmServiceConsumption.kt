/*
 * Pairs a service description with its charge and currency code as strings, plus extension fields,
 * bound to same-named keys.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All four fields default to null.
 */
data class TmServiceConsumption(
    @JsonProperty("serviceDescription") val serviceDescription: String? = null,
    @JsonProperty("serviceCharges") val serviceCharges: String? = null,
    @JsonProperty("currencyCode") val currencyCode: String? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?= null
)
