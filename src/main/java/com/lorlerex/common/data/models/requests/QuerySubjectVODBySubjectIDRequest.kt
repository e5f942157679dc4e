/*
 * Describes a query for subjects and their VODs under a subject ID, with separate sort and count
 * settings for each level plus an offset.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QuerySubjectVODBySubjectIDRequest(
    @JsonProperty("subjectID")
    val subjectID: String? = null,
    @JsonProperty("subjectSortType")
    val subjectSortType: String? = null,
    @JsonProperty("subjectCount")
    val subjectCount: Int,
    @get:JsonProperty("VODSortType")
    val VODSortType: String? = null,
    @get:JsonProperty("VODCount")
    val VODCount: Int,
    @JsonProperty("offset")
    val offset: Int,
    @JsonProperty("ratingID")
    val ratingID: String? = "3",
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
