/*
 * Immutable value object whose properties are each bound through @JsonProperty to a JSON key
 * spelled exactly like the property, so Jackson reads and writes the same names.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property except userType defaults to null, so a Kotlin caller must pass only userType; the
 * two lists, needPosterTypes and extensionFields, also default to null rather than an empty list,
 * and data-class copy can change single fields.
 */
data class AuthenticateBasic(
    @JsonProperty("userID") val userID: String? = null,
    @JsonProperty("userType") val userType: Int,
    @JsonProperty("authType") val authType: Int? = null,
    @JsonProperty("authToken") val authToken: String? = null,
    @JsonProperty("clientPasswd") val clientPasswd: String? = null,
    @JsonProperty("timeZone") val timeZone: String? = null,
    @JsonProperty("channelNamespace") val channelNamespace: String? = null,
    @JsonProperty("connectType") val connectType: Int? = null,
    @JsonProperty("bizdomain") val bizdomain: String? = null,
    @JsonProperty("preSharedKeyID") val preSharedKeyID: String? = null,
    @JsonProperty("cnonce") val cnonce: String? = null,
    @JsonProperty("pageTrackerUIType") val pageTrackerUIType: String? = null,
    @JsonProperty("lang") val lang: String? = null,
    @JsonProperty("isSupportWebpImgFormat") val isSupportWebpImgFormat: Int? = null,
    @JsonProperty("needPosterTypes") val needPosterTypes: List<String>? = null,
    @JsonProperty("asDefaultProfile") val asDefaultProfile: Boolean? = null,
    @JsonProperty("channelInfo") val channelInfo: String? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
)
