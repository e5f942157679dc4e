/*
 * Holds one promo code record that Jackson maps from the annotated keys; only actionTime and
 * extensionFields have defaults (null), so the other fields need an explicit value.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

data class PromoCode(
	@JsonProperty("promoCodeID")
	val promoCodeID: String?,
	@JsonProperty("actionTime")
	val actionTime: ZonedDateTime? = null,
	@JsonProperty("actionType")
	val actionType: String?,
	@JsonProperty("isUsed")
	val isUsed: String?,
	@JsonProperty("voucher")
	val voucher: Voucher?,
	@JsonProperty("extensionFields")
	val extensionFields: List<NamedParameter>? = null
)
