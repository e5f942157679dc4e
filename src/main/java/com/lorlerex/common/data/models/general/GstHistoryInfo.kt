/*
 * Holds one tax invoice record that Jackson maps from JSON; the first four keys are required
 * non-null strings, while the price, tax and item fields default to null.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Amounts and ratios are typed as strings, so callers must parse them before doing any arithmetic.
 */
data class GstHistoryInfo(
    @JsonProperty("taxInvoiceNo")
    val taxInvoiceNo: String,
    @JsonProperty("subscriberId")
    val subscriberId: String,
    @JsonProperty("subscriptionKey")
    val subscriptionKey: String,
    @JsonProperty("invoiceDate")
    val invoiceDate: String,
    @JsonProperty("subServicePaytype")
    val subServicePaytype: String? = null,
    @JsonProperty("priceBeforeGst")
    val priceBeforeGst: String? = null,
    @JsonProperty("gst")
    val gst: String? = null,
    @JsonProperty("priceAfterGst")
    val priceAfterGst: String? = null,
    @JsonProperty("gstRatio")
    val gstRatio: String? = null,
    @JsonProperty("gstCode")
    val gstCode: String? = null,
    @JsonProperty("item")
    val item: String? = null
)
