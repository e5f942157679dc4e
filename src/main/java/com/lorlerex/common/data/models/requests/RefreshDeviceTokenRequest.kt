/*
 * Holds one required caDeviceType string, serialized by Jackson under that key.
 */
package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class RefreshDeviceTokenRequest(
    @JsonProperty(value = "caDeviceType")
    val caDeviceType: String,
) : BaseRequest()
