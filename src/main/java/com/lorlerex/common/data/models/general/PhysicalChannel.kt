/*
 * Holds one physical channel as read from or written to JSON through Jackson, with every
 * constructor property tied by @JsonProperty to a key spelled exactly like the property. Twelve
 * properties are non-nullable and have no default, so constructing one in Kotlin requires all of
 * them. The rest are nullable and default to null. Seven of them are optional ContentRight values,
 * each kept under its own key.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class PhysicalChannel(
    @JsonProperty("ID")
    val ID: String,
    @JsonProperty("mediaName")
    val mediaName: String? = null,
    @JsonProperty("code")
    val code: String? = null,
    @JsonProperty("videoCodec")
    val videoCodec: String? = null,
    @JsonProperty("bitrate")
    val bitrate: Int,
    @JsonProperty("fps")
    val fps: Float? = null,
    @JsonProperty("definition")
    val definition: Int,
    @JsonProperty("dimension")
    val dimension: Int,
    @JsonProperty("formatOf3D")
    val formatOf3D: Int,
    @JsonProperty("channelEncrypt")
    val channelEncrypt: ChannelEncrypt,
    @JsonProperty("btvCR")
    val btvCR: ContentRight? = null,
    @JsonProperty("pltvCR")
    val pltvCR: ContentRight? = null,
    @JsonProperty("cpltvCR")
    val cpltvCR: ContentRight? = null,
    @JsonProperty("cutvCR")
    val cutvCR: ContentRight? = null,
    @JsonProperty("npvrRecordCR")
    val npvrRecordCR: ContentRight? = null,
    @JsonProperty("cpvrRecordCR")
    val cpvrRecordCR: ContentRight? = null,
    @JsonProperty("irCR")
    val irCR: ContentRight? = null,
    @JsonProperty("fileFormat")
    val fileFormat: Int,
    @JsonProperty("isSupportPIP")
    val isSupportPIP: Int,
    @JsonProperty("previewLength")
    val previewLength: Int,
    @JsonProperty("previewCount")
    val previewCount: Int,
    @JsonProperty("fccEnable")
    val fccEnable: Int,
    @JsonProperty("fecEnable")
    val fecEnable: Boolean,
    @JsonProperty("maxBitrate")
    val maxBitrate: Float? = null,
    @JsonProperty("multiBitrates")
    val multiBitrates: List<String>? = null,
    @JsonProperty("blockedNetworks")
    val blockedNetworks: List<Int>? = null,
    @JsonProperty("dvbInfo")
    val dvbInfo: DVBInfo? = null,
    @JsonProperty("bizDomain")
    val bizDomain: String? = null,
    @JsonProperty("customFields")
    val customFields: List<NamedParameter>? = null,
)
