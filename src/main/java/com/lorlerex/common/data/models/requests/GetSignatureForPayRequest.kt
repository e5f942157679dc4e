/*
 * Carries a signature-for-pay request's parameters as a data class extending BaseRequest, with
 * Jackson keys set by @JsonProperty.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * merchantId, merchantTranId, amount, sTxnPassword and productId are required; amount is a Float,
 * holding about seven significant decimal digits.
 */
data class GetSignatureForPayRequest(
	@JsonProperty("merchantId")
	val merchantId: String,

	@JsonProperty("merchantTranId")
	val merchantTranId: String,

	@JsonProperty("amount")
	val amount: Float,

	@JsonProperty("transactionId")
	val transactionId: String? = null,

	@JsonProperty("sTxnPassword")
	val sTxnPassword: String,

	@JsonProperty("productId")
	val productId: String,

	@JsonProperty("extensionFields")
	val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
