/*
 * Carries a content search reply: a list of Content items, a total count, and correction and
 * correctKey values, each nullable and bound to its same-named JSON key.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.Content
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class SearchContentResponse(
    @JsonProperty("correction")
    val correction: Int?,
    @JsonProperty("correctKey")
    val correctKey: String?,
    @JsonProperty("total")
    val total: Int?,
    @JsonProperty("contents")
    val contents: List<Content>?,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>?
) : BaseResponse()
