/*
 * Holds an authorization outcome for one channelID and mediaID pair, built from JSON by Jackson
 * via the annotated constructor.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Flags are Int, not Boolean; only isAuthorizedSuccess is non-null, so the other flags may be
 * null.
 */
data class AggregationAuthorizeResult(
    @param:JsonProperty("channelID")
    val channelID: String,

    @param:JsonProperty("mediaID")
    val mediaID: String,

    @param:JsonProperty("isAuthorizedSuccess")
    val isAuthorizedSuccess: Int,

    @param:JsonProperty("isOrdered")
    val isOrdered: Int? = null,

    @param:JsonProperty("isValid")
    val isValid: Int? = null,

    @param:JsonProperty("isLocked")
    val isLocked: Int? = null,

    @param:JsonProperty("isParentControl")
    val isParentControl: Int? = null,

    @param:JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
)
