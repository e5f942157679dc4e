/*
 * Paged request needing count and offset, where boardType and extensionFields are optional and
 * default to null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Here boardType is a nullable Int.
 */
data class QueryHotPlaybillRequest (
        @JsonProperty("count") val count : Int,
        @JsonProperty("offset") val offset : Int,
        @JsonProperty("boardType") val boardType : Int? = null,
        @JsonProperty("extensionFields") val extensionFields : List<NamedParameter>? = null
        ) : BaseRequest()
