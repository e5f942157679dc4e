/*
 * Holds optional audience-targeting values that Gson maps by the listed JSON keys; any key missing
 * from the JSON leaves its field null.
 */
package com.lorlerex.adverticalTVAds.model.general

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "package" is read into and written from userPackage.
 */
data class TagSet(
    @field:SerializedName("device")
    val device: String? = null,
    @field:SerializedName("os")
    val os: String? = null,
    @field:SerializedName("language")
    val language: String? = null,
    @field:SerializedName("package")
    val userPackage: String? = null,
    @field:SerializedName("parentalRating")
    val parentalRating: String? = null,
    @field:SerializedName("userType")
    val userType: String? = null,
    @field:SerializedName("networkCarrier")
    val networkCarrier: String? = null
)
