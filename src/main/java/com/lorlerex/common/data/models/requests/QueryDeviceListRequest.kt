/*
 * Request body for listing devices, optionally scoped by subscriber, profile or device type.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field defaults to null, so an instance can be built with no arguments.
 */
data class QueryDeviceListRequest(
    @JsonProperty("subscriberID") val subscriberID: String? = null,
    @JsonProperty("profileID") val profileID: String? = null,
    @JsonProperty("deviceType") val deviceType: String? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
): BaseRequest()
