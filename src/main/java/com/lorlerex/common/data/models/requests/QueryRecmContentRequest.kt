/*
 * Defines a JSON body that nests a required QueryDynamicRecmContent object under the key
 * queryDynamicRecmContent, plus extensionFields, which defaults to null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.QueryDynamicRecmContent
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryRecmContentRequest(
    @JsonProperty("queryDynamicRecmContent")
    val queryDynamicRecmContent: QueryDynamicRecmContent,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
