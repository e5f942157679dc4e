/*
 * Request body for a history query filtered by date range, invoice number and subscription key,
 * with paging.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable with a null default, and dates are plain strings, so format and paging
 * ranges are not checked here.
 */
data class GetGstHistoryRequest(
    @JsonProperty("fromDate")
        val fromDate: String? = null,
    @JsonProperty("toDate")
        val toDate: String? = null,
    @JsonProperty("offset")
        val offset: Int? = null,
    @JsonProperty("count")
        val count: Int? = null,
    @JsonProperty("taxInvoiceNo")
        val taxInvoiceNo: String? = null,
    @JsonProperty("subscriptionKey")
        val subscriptionKey: String? = null,
    @JsonProperty("extensionFields")
        val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
