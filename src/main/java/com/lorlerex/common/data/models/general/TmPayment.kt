package com.lorlerex.common.data.models.general

import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Date and amount stay unparsed strings; the amount's currency comes separately in currencyCode.
 */
@StabilityInferred(parameters = 0)
data class TmPayment(
    @JsonProperty("paymentDate") val paymentDate: String? = null,
    @JsonProperty("paymentAmount") val paymentAmount: String? = null,
    @JsonProperty("currencyCode") val currencyCode: String? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?= null
)
