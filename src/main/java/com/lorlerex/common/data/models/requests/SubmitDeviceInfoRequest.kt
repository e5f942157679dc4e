/*
 * Request body reporting a device's type and token, with an optional terminal app ID, relay device
 * token and type, and an extendInfo string.
 */
package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only deviceType and deviceToken are required, and the four other fields default to null.
 */
data class SubmitDeviceInfoRequest(
    @param:JsonProperty("deviceType")
    val deviceType: String,
    @param:JsonProperty("deviceToken")
    val deviceToken: String,
    @param:JsonProperty("terminalAppID")
    val terminalAppID: String? = null,
    @param:JsonProperty("relayDeviceToken")
    val relayDeviceToken: String? = null,
    @param:JsonProperty("relayDeviceType")
    val relayDeviceType: String? = null,
    @param:JsonProperty("extendInfo")
    val extendInfo: String? = null
): BaseRequest()
