/*
 * Differs from the CUTV and NPVR replies: authorizeResult is nullable and downloadURLs is a list
 * of strings, so callers must null-check both before use.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.AuthorizeResult
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class DownloadVODResponse(
    @JsonProperty("authorizeResult")
    val authorizeResult: AuthorizeResult?,

    @JsonProperty("downloadURLs")
    val downloadURLs: List<String>?,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>?
) : BaseResponse()
