/*
 * Carries a voucher decoded from JSON by Jackson, with each field bound to its annotated key;
 * applyTime and expireTime are ThreeTenBP ZonedDateTime values.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

data class Voucher(
    @JsonProperty("voucherID") val voucherID: String,
    @JsonProperty("applyTime") val applyTime: ZonedDateTime,
    @JsonProperty("expireTime") val expireTime: ZonedDateTime,
    @JsonProperty("voucherType") val voucherType: Int,
    @JsonProperty("discount") val discount: Int,
    @JsonProperty("cycleCount") val cycleCount: Int? = null,
    @JsonProperty("applyType") val applyType: String,
    @JsonProperty("applyScopes") val applyScopes: List<String>? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
)
