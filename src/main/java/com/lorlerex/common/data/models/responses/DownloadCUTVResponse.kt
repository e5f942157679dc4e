/*
 * Models the DownloadCUTV reply; Jackson binds each field by its JSON key, and only
 * authorizeResult is declared non-null, so downloadURL needs a null check.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.AuthorizeResult
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class DownloadCUTVResponse(
    @JsonProperty("authorizeResult")
    val authorizeResult: AuthorizeResult,

    @JsonProperty("downloadURL")
    val downloadURL: String?,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>?
) : BaseResponse()
