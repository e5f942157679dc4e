/*
 * Names the content whose video ad policy is requested. contentType and contentId are required,
 * and extensionFields may be null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class GetVideoAdPolicyRequest(
    @JsonProperty("contentType") val contentType: String,
    @JsonProperty("contentId") val contentId: String,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
): BaseRequest()
