/*
 * Names the original device to replace, plus optional subscriber, destination device and extension
 * fields, each mapped to its JSON key.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * subscriberID is nullable but has no default, so every caller must pass it, even as null.
 */
data class ReplaceDeviceRequest(
    @JsonProperty(value = "subscriberID")
    val subscriberID: String?,
    @JsonProperty(value = "orgDeviceID")
    val orgDeviceID: String,
    @JsonProperty(value = "destDeviceID")
    val destDeviceID: String? = null,
    @JsonProperty(value = "extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
