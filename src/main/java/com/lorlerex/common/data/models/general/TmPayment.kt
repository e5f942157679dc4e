/*
 * Holds one payment's date, amount and currency code as strings, plus named extension fields,
 * keyed by @JsonProperty.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable and defaults to null.
 */
data class TmPayment(
    @JsonProperty("paymentDate") val paymentDate: String? = null,
    @JsonProperty("paymentAmount") val paymentAmount: String? = null,
    @JsonProperty("currencyCode") val currencyCode: String? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?= null
)
