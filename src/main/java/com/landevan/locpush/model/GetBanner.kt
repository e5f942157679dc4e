/*
 * Request body for banners: language and areas are required, while null limit, offset and
 * associations are left out by Gson's default serialization.
 */
package com.landevan.locpush.model

import com.google.gson.annotations.SerializedName

internal class GetBanner(
        @SerializedName("language")
        val language: String,
        @SerializedName("areas")
        val areas: List<String>,
        @SerializedName("limit")
        val limit: Int?,
        @SerializedName("offset")
        val offset: Int?,
        @SerializedName("associations")
        val associations: Map<String, List<String>>?
)
