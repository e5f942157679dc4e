/*
 * Paged query request in which count and offset must be supplied, while catalogID, contentTypes,
 * sortType and extensionFields may be left out and default to null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each property is read and written under its quoted JSON key, so renaming a Kotlin property
 * leaves the wire name unchanged.
 */
data class QueryFavoriteRequest (
        @JsonProperty("catalogID") val catalogID : String? = null,
        @JsonProperty("contentTypes") val contentTypes : List<String>? = null,
        @JsonProperty("count") val count : Int,
        @JsonProperty("offset") val offset : Int,
        @JsonProperty("sortType") val sortType : String? = null,
        @JsonProperty("extensionFields") val extensionFields : List<NamedParameter>? = null
) : BaseRequest()
