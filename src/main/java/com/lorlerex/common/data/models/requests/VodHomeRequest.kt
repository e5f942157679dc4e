/*
 * Request body listing subject IDs and count limits, mapped by Jackson to JSON keys equal to the
 * property names.
 */
package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * subjectIDList, subjectCount and VODCount must be given; the other fields default to null.
 */
data class VodHomeRequest(
    @JsonProperty("subjectIDList") val subjectIDList: List<String>,
    @JsonProperty("subjectID") val subjectID: String? = null,
    @JsonProperty("bannerSubjectID") val bannerSubjectID: String? = null,
    @JsonProperty("bannerCount") val bannerCount: Int? = null,
    @JsonProperty("subjectCount") val subjectCount: Int,
    @JsonProperty("VODCount") val VODCount: Int
) : BaseRequest()
