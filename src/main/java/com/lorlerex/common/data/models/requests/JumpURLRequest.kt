/*
 * Holds a jump URL request in which only action and userToken are required. contentCode,
 * contentType, linkURL and extensionFields each default to null, so a caller may supply any mix of
 * them.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class JumpURLRequest(@JsonProperty("contentCode") val contentCode: String? = null,
                          @JsonProperty("contentType") val contentType: String? = null,
                          @JsonProperty("linkURL") val linkURL: String? = null,
                          @JsonProperty("action") val action: String,
                          @JsonProperty("userToken") val userToken: String,
                          @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null): BaseRequest()
