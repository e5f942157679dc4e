/*
 * Request body for a content search, mapping each field to its JSON name through Jackson and
 * extending BaseRequest.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.SearchExcluder
import com.lorlerex.common.data.models.general.SearchFilter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * count, offset and sortType have no defaults and must be given on every search; all other fields
 * are nullable and default to null. SearchWords has no import, so it comes from this package.
 */
data class SearchContentRequest(
    @JsonProperty("searchKey")
    val searchKey: String? = null,
    @JsonProperty("contentTypes")
    val contentTypes: List<String>? = null,
    @JsonProperty("searchScopes")
    val searchScopes: List<String>? = null,
    @JsonProperty("subjectID")
    val subjectID: String? = null,
    @JsonProperty("filter")
    val filter: SearchFilter? = null,
    @JsonProperty("excluder")
    val excluder: SearchExcluder? = null,
    @JsonProperty("count")
    val count: Int,
    @JsonProperty("offset")
    val offset: Int,
    @JsonProperty("sortType")
    val sortType: List<String>,
    @JsonProperty("correction")
    val correction: Int? = null,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null,
    @JsonProperty("searchWords")
    val searchWords: List<SearchWords>? = null,
    @JsonProperty("hardSortFlag")
    val hardSortFlag: Boolean? = null
) : BaseRequest()
