/*
 * Gson request body holding tag pairs to set, optional keys to unset, and an optional apiKey.
 */
package com.lorlerex.adverticalTVAds.model.requests

import com.google.gson.annotations.SerializedName

data class TagsRequest(
    @field:SerializedName("set")
    val set: Map<String, String>,
    @field:SerializedName("unset")
    val unset: List<String>? = null,
    @field:SerializedName("apiKey")
    val apiKey: String? = null
)
