/*
 * Immutable registration inputs: baseUrl and registerType are required, and the five other fields
 * default to null.
 */
package com.lorlerex.adverticalTVAds.model.general

data class RegisterParameters(
    val baseUrl: String,
    val registerType: UserType,
    val language: String? = null,
    val payType: String? = null,
    val parentalRating: String? = null,
    val userPackage: String? = null,
    val apiKey: String? = null
)
