/*
 * Describes a payment method as a tree, since subPaymentTypes holds more PaymentType entries
 * nested to any depth.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * paymentId and paymentName are non-null with no defaults, so every instance must carry both.
 */
data class PaymentType(
    @param:JsonProperty("paymentId")
    val paymentId: Int,
    @param:JsonProperty("paymentName")
    val paymentName: String,
    @param:JsonProperty("subPaymentTypes")
    val subPaymentTypes: List<PaymentType>? = null,
    @param:JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null,
)
