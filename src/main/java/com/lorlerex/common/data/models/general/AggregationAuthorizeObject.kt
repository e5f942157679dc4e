/*
 * Carries one authorization request item that Jackson can build from JSON through the annotated
 * constructor parameters.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only playbillID and extensionFields are nullable; the other three are non-null String, so
 * construction fails when they are null.
 */
data class AggregationAuthorizeObject(
    @param:JsonProperty("contentID")
    val contentID: String,

    @param:JsonProperty("playbillID")
    val playbillID: String? = null,

    @param:JsonProperty("mediaID")
    val mediaID: String,

    @param:JsonProperty("businessType")
    val businessType: String,

    @param:JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
)
