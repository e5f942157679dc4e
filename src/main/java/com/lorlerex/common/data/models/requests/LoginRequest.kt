/*
 * Holds login fields that are all nullable and default to null, so a bare LoginRequest() is valid.
 */
package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class LoginRequest(
    @JsonProperty("subscriberID") val subscriberID: String? = null,
    @JsonProperty("deviceModel") val deviceModel: String? = null,
    @JsonProperty("subnetID") val subnetID: String? = null
): BaseRequest()
