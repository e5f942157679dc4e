/*
 * Request body carrying audioData as a string alongside its format, rate, channel and language,
 * serialized by Jackson under keys matching the property names.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * recordID, index and isLast are strings rather than numbers or booleans, and default to null.
 */
data class VoiceControlRequest(
    @JsonProperty("format") val format: String,
    @JsonProperty("rate") val rate: String,
    @JsonProperty("channel") val channel: String,
    @JsonProperty("language") val language: String,
    @JsonProperty("recordID") val recordID: String? = null,
    @JsonProperty("index") val index: String? = null,
    @JsonProperty("isLast") val isLast: String? = null,
    @JsonProperty("audioData") val audioData: String,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
