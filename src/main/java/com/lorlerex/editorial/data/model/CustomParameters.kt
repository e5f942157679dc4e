/*
 * Holds the fourteen optional string settings found under a customer's customParameters object.
 * Every property is nullable, so a key that is missing or sent as null yields null.
 */
package com.lorlerex.editorial.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi uses CustomParametersJsonAdapter, found by its name, for this
 * class.
 */
@JsonClass(generateAdapter = true)
data class CustomParameters(
    @Json(name = "test") val test: String?,
    @Json(name = "idpQr") val idpQr: String?,
    @Json(name = "helpQr") val helpQr: String?,
    @Json(name = "aboutQr") val aboutQr: String?,
    @Json(name = "idpLink") val idpLink: String?,
    @Json(name = "termsQr") val termsQr: String?,
    @Json(name = "helpLink") val helpLink: String?,
    @Json(name = "aboutLink") val aboutLink: String?,
    @Json(name = "privacyQr") val privacyQr: String?,
    @Json(name = "termsLink") val termsLink: String?,
    @Json(name = "adConfigId") val adConfigId: String?,
    @Json(name = "myAccountQr") val myAccountQr: String?,
    @Json(name = "privacyLink") val privacyLink: String?,
    @Json(name = "myAccountLink") val myAccountLink: String?
)
