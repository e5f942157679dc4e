package com.lorlerex.adverticalTVAds.model.requests

import p5.c_2

/**
 * Only set is required; unset and apiKey default to null when omitted.
 */
data class TagsRequest(
    @field:c_2("set")
    val set: Map<String, String>,
    @field:c_2("unset")
    val unset: List<String>? = null,
    @field:c_2("apiKey")
    val apiKey: String? = null
)
