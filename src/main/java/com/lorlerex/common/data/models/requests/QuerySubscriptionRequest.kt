/*
 * Request body for querying subscriptions, serialized by Jackson with each property bound to the
 * JSON key in its annotation. Paging uses count and offset; the other filters, including the
 * threetenbp date range, default to null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

/**
 * Only count and offset have no default, so every constructor call must pass both.
 */
data class QuerySubscriptionRequest(
    @JsonProperty("profileID")
    val profileID: String? = null,
    @JsonProperty("fromDate")
    val fromDate: ZonedDateTime? = null,
    @JsonProperty("toDate")
    val toDate: ZonedDateTime? = null,
    @JsonProperty("count")
    val count: Int,
    @JsonProperty("offset")
    val offset: Int,
    @JsonProperty("productType")
    val productType: String? = null,
    @JsonProperty("deviceID")
    val deviceID: String? = null,
    @JsonProperty("isMain")
    val isMain: Int? = null,
    @JsonProperty("subscriptionKey")
    val subscriptionKey: String? = null,
    @JsonProperty("sortType")
    val sortType: String? = null,
    @JsonProperty("queryType")
    val queryType: Int? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
