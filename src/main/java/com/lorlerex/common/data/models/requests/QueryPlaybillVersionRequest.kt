/*
 * Request body asking for playbill versions between fromDate and toDate, which use the threeten
 * backport's ZonedDateTime.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

/**
 * Only fromDate and toDate must be given, while timeRange and extensionFields default to null.
 */
data class QueryPlaybillVersionRequest(
        @JsonProperty(value="fromDate")
        val fromDate:ZonedDateTime,
        @JsonProperty(value="toDate")
        val toDate:ZonedDateTime,
        @JsonProperty(value="timeRange")
        val timeRange:ZonedDateTime? = null,
        @JsonProperty(value="extensionFields")
        val extensionFields: List<NamedParameter>? = null
):BaseRequest()
