/*
 * Holds payment details that Jackson reads from and writes to JSON, with each constructor
 * parameter bound to its JSON key through @JsonProperty. Every field is nullable and defaults to
 * null, so a payload may leave out any key and the object still builds.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys are given with their exact spelling, so "IDType", "IDNO" and "GSTCode" keep their
 * upper-case form in JSON. Fee amounts are whole Int values, while GSTRatio is a String.
 */
data class PaymentInfo(
    @param:JsonProperty("servicePayType")
    val servicePayType: String? = null,
    @param:JsonProperty("promoCodeID")
    val promoCodeID: String? = null,
    @param:JsonProperty("mobilePhone")
    val mobilePhone: String? = null,
    @param:JsonProperty("verifyCode")
    val verifyCode: String? = null,
    @param:JsonProperty("discountFee")
    val discountFee: Int? = null,
    @param:JsonProperty("canExceedQuota")
    val canExceedQuota: Boolean? = null,
    @param:JsonProperty("subServicePayType")
    val subServicePayType: Int? = null,
    @param:JsonProperty("merchantTranID")
    val merchantTranID: String? = null,
    @param:JsonProperty("finalFee")
    val finalFee: Int? = null,
    @param:JsonProperty("externalVoucherID")
    val externalVoucherID: String? = null,
    @param:JsonProperty("externalVoucherPrice")
    val externalVoucherPrice: Int? = null,
    @param:JsonProperty("streamyxUserID")
    val streamyxUserID: String? = null,
    @param:JsonProperty("IDType")
    val IDType: String? = null,
    @param:JsonProperty("IDNO")
    val IDNO: String? = null,
    @param:JsonProperty("GSTCode")
    val GSTCode: String? = null,
    @param:JsonProperty("GSTRatio")
    val GSTRatio: String? = null,
    @param:JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null,
)
