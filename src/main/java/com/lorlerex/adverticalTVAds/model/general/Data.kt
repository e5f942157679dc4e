/*
 * Gson-mapped pair of a token and Tags; either may be null.
 */
package com.lorlerex.adverticalTVAds.model.general

import com.google.gson.annotations.SerializedName

data class Data(
    @field:SerializedName("token") val token: String?,
    @field:SerializedName("tags") val tags: Tags?,
)
