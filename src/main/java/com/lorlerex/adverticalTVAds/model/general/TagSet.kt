package com.lorlerex.adverticalTVAds.model.general

import p5.c_2

/**
 * Every field defaults to null, so TagSet() with no arguments is valid; the property userPackage
 * carries the annotation value "package".
 */
data class TagSet(
    @field:c_2("device")
    val device: String? = null,
    @field:c_2("os")
    val os: String? = null,
    @field:c_2("language")
    val language: String? = null,
    @field:c_2("package")
    val userPackage: String? = null,
    @field:c_2("parentalRating")
    val parentalRating: String? = null,
    @field:c_2("userType")
    val userType: String? = null,
    @field:c_2("networkCarrier")
    val networkCarrier: String? = null
)
