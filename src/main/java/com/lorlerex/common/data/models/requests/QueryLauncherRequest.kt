/*
 * Carries a request body whose properties map to JSON keys of the same name through Jackson's
 * @JsonProperty; only userToken must be passed, and every other property defaults to null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryLauncherRequest(
    @JsonProperty("version")
    val version: String? = null,

    @JsonProperty("deviceModel")
    val deviceModel: String? = null,

    @JsonProperty("desktopType")
    val desktopType: String? = null,

    @JsonProperty("userToken")
    val userToken: String,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null,
) : BaseRequest()
