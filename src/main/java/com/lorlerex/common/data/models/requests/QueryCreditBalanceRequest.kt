/*
 * Credit-balance query body with a required query type.
 */
package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The get: target puts the annotation on the getter, so serialized JSON uses the key profileID
 * while the Kotlin property is named profileId.
 */
data class QueryCreditBalanceRequest(
    @JsonProperty("queryType") val queryType: String,
    @get:JsonProperty("profileID") val profileId: String?
)
