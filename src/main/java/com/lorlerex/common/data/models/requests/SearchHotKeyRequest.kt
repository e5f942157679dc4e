/*
 * Request body for paging through hot search keys; count and offset are required and
 * extensionFields defaults to null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class SearchHotKeyRequest(
    @JsonProperty("count")
    val count: Int,
    @JsonProperty("offset")
    val offset: Int,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
