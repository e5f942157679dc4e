/*
 * Holds hot search content decoded by Jackson: a non-null Int total plus nullable hotContent and
 * extensionFields lists.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.Content
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Data object representing the query hot search contents list response.
 */
data class QueryHotSearchContentsListResponse(
    @JsonProperty("total") val total: Int,
    @JsonProperty("hotContent") val hotContent: List<Content>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse() {
    /**
     * Each list prints through its elements' own toString, and a null list prints as null; the
     * inherited result is left out.
     */
    override fun toString(): String {
        return "QueryHotSearchContentsListResponse(total=${total}, hotContent=${hotContent}, extensionFields=$extensionFields)"
    }
}
