package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

// Request for QueryHomeData API method
data class QueryHomeDataRequest(
        @JsonProperty("bannerDataCount") val bannerDataCount: String? = null,
        @JsonProperty("bannerSubjectID") val bannerSubjectID: String? = null,
        @JsonProperty("recmDataCount") val recmDataCount: String,
        @JsonProperty("hotTVCount") val hotTVCount: String,
        @JsonProperty("subjectID") val subjectID: String,
        @JsonProperty("subjectDataCount") val subjectDataCount: String
): BaseRequest()
