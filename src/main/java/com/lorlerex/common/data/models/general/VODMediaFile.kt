/*
 * Holds the metadata of one video-on-demand media file as an immutable value, read from and
 * written to JSON by Jackson through the @JsonProperty key on each constructor parameter. Being a
 * data class, it gets value-based equals, hashCode, copy and toString over all listed properties.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Parameters with a default of null are optional to Kotlin callers, while the ones without a
 * default, such as isDownload, definition, encrypt and preview, must always be passed. The
 * explicit keys keep capitalised names like "ID", "HDCPEnable" and "CGMSA" as written, instead of
 * the lowercase forms Jackson's getter-based naming would derive.
 */
data class VODMediaFile(

    @JsonProperty("ID")
    val ID: String?,
    @JsonProperty("elapseTime")
    val elapseTime: Int? = null,
    @JsonProperty("bitrate")
    val bitrate: Int? = null,
    @JsonProperty("isDownload")
    val isDownload: Boolean,
    @JsonProperty("definition")
    val definition: Int,
    @JsonProperty("HDCPEnable")
    val HDCPEnable: Boolean,
    @JsonProperty("macrovision")
    val macrovision: Int,
    @JsonProperty("dimension")
    val dimension: Int,
    @JsonProperty("formatOf3D")
    val formatOf3D: Int,
    @JsonProperty("supportTerminals")
    val supportTerminals: List<String>? = null,
    @JsonProperty("fileFormat")
    val fileFormat: Int,
    @JsonProperty("encrypt")
    val encrypt: Boolean,
    @JsonProperty("CGMSA")
    val CGMSA: Int,
    @JsonProperty("analogOutputEnable")
    val analogOutputEnable: Boolean,
    @JsonProperty("videoCodec")
    val videoCodec: String? = null,
    @JsonProperty("customFields")
    val customFields: List<NamedParameter>? = null,
    @JsonProperty("audioType")
    val audioType: String? = null,
    @JsonProperty("code")
    val code: String? = null,
    @JsonProperty("multiBitrates")
    val multiBitrates: List<String>? = null,
    @JsonProperty("fps")
    val fps: Float? = null,
    @JsonProperty("maxBitrate")
    val maxBitrate: Float? = null,
    @JsonProperty("picture")
    val picture: Picture? = null,

    @JsonProperty("preview")
    val preview: Boolean,

    @JsonProperty("previewStartTime")
    val previewStartTime: String? = null,

    @JsonProperty("previewEndTime")
    val previewEndTime: String? = null,

    @JsonProperty("uploadType")
    val uploadType: Int? = null,
    @JsonProperty("polymerContentProvider")
    val polymerContentProvider: String? = null,
    @JsonProperty("polymerContentURL")
    val polymerContentURL: String? = null,
    @JsonProperty("headDuration")
    val headDuration: Int? = null,
    @JsonProperty("tailDuration")
    val tailDuration: Int? = null,
    @JsonProperty("fileSize")
    val fileSize: Long? = null,
    @JsonProperty("playURL")
    val playURL: String? = null,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
)
