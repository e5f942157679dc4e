/*
 * Request body for session creation, made of twenty nullable strings about the device, the player,
 * the media being played and the user. Every field defaults to null, so callers set only what they
 * have. Each @Json name equals the property name, so the JSON keys match the Kotlin names.
 */
package net.landevan.soeasy.qoe.core.network.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because all twenty parameters have defaults, Kotlin also emits a synthetic constructor that
 * takes a bitmask and a DefaultConstructorMarker. CreateSessionRequestJsonAdapter looks that
 * constructor up by reflection, so adding, removing or retyping a parameter means updating the
 * adapter to match.
 */
@JsonClass(generateAdapter = true)
data class CreateSessionRequest(
    @Json(name = "deviceId")
    val deviceId: String? = null,

    @Json(name = "deviceOsVersion")
    val deviceOsVersion: String? = null,

    @Json(name = "deviceModel")
    val deviceModel: String? = null,

    @Json(name = "deviceCustomType")
    val deviceCustomType: String? = null,

    @Json(name = "deviceSdkVersion")
    val deviceSdkVersion: String? = null,

    @Json(name = "deviceAppVersion")
    val deviceAppVersion: String? = null,

    @Json(name = "deviceType")
    val deviceType: String? = null,

    @Json(name = "playerType")
    val playerType: String? = null,

    @Json(name = "playerVersion")
    val playerVersion: String? = null,

    @Json(name = "sessionMediaId")
    val sessionMediaId: String? = null,

    @Json(name = "sessionChannel")
    val sessionChannel: String? = null,

    @Json(name = "sessionChannelId")
    val sessionChannelId: String? = null,

    @Json(name = "sessionEpisodeNumber")
    val sessionEpisodeNumber: String? = null,

    @Json(name = "sessionEpisodeTitle")
    val sessionEpisodeTitle: String? = null,

    @Json(name = "sessionGenres")
    val sessionGenres: String? = null,

    @Json(name = "sessionPlaybackType")
    val sessionPlaybackType: String? = null,

    @Json(name = "sessionManifestDomain")
    val sessionManifestDomain: String? = null,

    @Json(name = "sessionSeasonNumber")
    val sessionSeasonNumber: String? = null,

    @Json(name = "sessionTitle")
    val sessionTitle: String? = null,

    @Json(name = "userId")
    val userId: String? = null,
)
