/*
 * Carries the fields of a subscription request as a Jackson-mapped data class, with each property
 * bound to an explicit JSON key.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

/**
 * Only productID, payment and isAutoExtend have no defaults, so each must be supplied when the
 * object is built, and every other field defaults to null. The isAutoExtend annotation targets the
 * generated getter, so the key is attached to the accessor Jackson reads when serializing.
 */
data class Subscribe(
    @JsonProperty("subscribeType")
    val subscribeType: Int? = null,
    @JsonProperty("productID")
    val productID: String,
    @JsonProperty("priceObjects")
    val priceObjects: List<PriceObjectRequest>? = null,
    @JsonProperty("payment")
    val payment: PaymentInfo,
    @get:JsonProperty("isAutoExtend")
    val isAutoExtend: Int,
    @JsonProperty("deviceID")
    val deviceID: String? = null,
    @JsonProperty("reliantMediaID")
    val reliantMediaID: String? = null,
    @JsonProperty("effectiveTime")
    val effectiveTime: ZonedDateTime? = null,
    @JsonProperty("eventID")
    val eventID: String? = null,
    @JsonProperty("approvalVersions")
    val approvalVersions: List<String>? = null,
    @JsonProperty("toReportInfo")
    val toReportInfo: List<NamedParameter>? = null,
    @JsonProperty("paidUserID")
    val paidUserID: String? = null,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
) {
}
