package com.lorlerex.adverticalTVAds.model.general

import p5.c_2

/**
 * Unlike TagSet, neither field has a default, so callers must pass both, even if null.
 */
data class Tags(
    @field:c_2("DeviceType")
    val deviceType: String?,
    @field:c_2("OsVersion")
    val osVersion: String?
)
