/*
 * Holds device type and OS version, which Gson maps from the capitalised keys DeviceType and
 * OsVersion.
 */
package com.lorlerex.adverticalTVAds.model.general

import com.google.gson.annotations.SerializedName

data class Tags(
    @field:SerializedName("DeviceType")
    val deviceType: String?,
    @field:SerializedName("OsVersion")
    val osVersion: String?
)
