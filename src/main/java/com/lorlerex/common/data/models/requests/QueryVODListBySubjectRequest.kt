/*
 * Request body for paging through the VOD items of one subject, with count and offset required and
 * Jackson binding each property to its annotated key.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.VODExcluder
import com.lorlerex.common.data.models.general.VODFilter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * VODFilter defaults to an empty VODFilter instance rather than null, and its key is set on the
 * getter.
 */
data class QueryVODListBySubjectRequest(
    @JsonProperty("subjectID") val subjectID: String? = null,
    @JsonProperty("count") val count: Int,
    @JsonProperty("offset") val offset: Int,
    @JsonProperty("sortType") val sortType: String? = null,
    @get:JsonProperty("VODFilter") val VODFilter: VODFilter? = VODFilter(),
    @JsonProperty("VODExcluder") val VODExcluder: VODExcluder? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
