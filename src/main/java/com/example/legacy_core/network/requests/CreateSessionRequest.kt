package com.example.legacy_core.network.requests

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateSessionRequest(
    /**
     * Device id [Optional]
     */
    @Json(name = "deviceId")
    val deviceId: String? = null,

    /**
     * Operating system version [Optional]
     */
    @Json(name = "deviceOsVersion")
    val deviceOsVersion: String? = null,

    /**
     * Device model [Optional]
     */
    @Json(name = "deviceModel")
    val deviceModel: String? = null,

    /**
     * Additional device specific information [Optional]
     */
    @Json(name = "deviceCustomType")
    val deviceCustomType: String? = null,

    /**
     * SDK version [Optional]
     */
    @Json(name = "deviceSdkVersion")
    val deviceSdkVersion: String? = null,

    /**
     * App version [Optional]
     */
    @Json(name = "deviceAppVersion")
    val deviceAppVersion: String? = null,

    /**
     * Device type [Optional]
     */
    @Json(name = "deviceType")
    val deviceType: String? = null,

    /**
     * Player type [Optional]
     */
    @Json(name = "playerType")
    val playerType: String? = null,

    /**
     * Player version [Optional]
     */
    @Json(name = "playerVersion")
    val playerVersion: String? = null,

    /**
     * Unique video identifier [Optional]
     */
    @Json(name = "sessionMediaId")
    val sessionMediaId: String? = null,

    /**
     * Channel name where the video played [Optional]
     */
    @Json(name = "sessionChannel")
    val sessionChannel: String? = null,

    /**
     * Channel Id where the video played [Optional]
     */
    @Json(name = "sessionChannelId")
    val sessionChannelId: String? = null,

    /**
     * Video's episode number [Optional]
     */
    @Json(name = "sessionEpisodeNumber")
    val sessionEpisodeNumber: String? = null,

    /**
     * Episode title [Optional]
     */
    @Json(name = "sessionEpisodeTitle")
    val sessionEpisodeTitle: String? = null,

    /**
     * Video genres [Optional]
     */
    @Json(name = "sessionGenres")
    val sessionGenres: String? = null,

    /**
     * Playback type [Optional]
     */
    @Json(name = "sessionPlaybackType")
    val sessionPlaybackType: String? = null,

    /**
     * Manifest domain [Optional]
     */
    @Json(name = "sessionManifestDomain")
    val sessionManifestDomain: String? = null,

    /**
     * Video's season number [Optional]
     */
    @Json(name = "sessionSeasonNumber")
    val sessionSeasonNumber: String? = null,

    /**
     * Human readable video title [Optional]
     */
    @Json(name = "sessionTitle")
    val sessionTitle: String? = null,

    /**
     * User id [Optional]
     */
    @Json(name = "userId")
    val userId: String? = null
)
