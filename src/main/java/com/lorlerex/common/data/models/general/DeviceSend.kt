package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

/**
 * Send device model.
 * @property ID device ID
 * @property name device name
 * @property deviceType device type (ID)
 * @property physicalDeviceID device physical ID
 * @property customFields additional fields not in schema
 */
data class DeviceSend(
    @get:JsonProperty("ID")
    val ID: String,
    @JsonProperty("name")
    val name: String? = null,
    @JsonProperty("deviceType")
    val deviceType: String,
    @JsonProperty("deviceModel")
    val deviceModel: String? = null,
    @JsonProperty("status")
    val status: Int? = null,
    @JsonProperty("onlineState")
    val onlineState: Int? = null,
    @JsonProperty("physicalDeviceID")
    val physicalDeviceID: String? = null,
    @JsonProperty("lastOfflineTime")
    val  lastOfflineTime: ZonedDateTime? = null,
    @JsonProperty("CADeviceInfos")
    val CADeviceInfos: List<CADeviceInfo>? = null,
    @JsonProperty("channelNamespace")
    val channelNamespace: String? = null,
    @JsonProperty("deviceToken")
    val deviceToken: String? = null, //Device client token
    @JsonProperty("terminalVendor")
    val terminalVendor: String? = null,//Terminal manufacturer
    @JsonProperty("videoCodec")
    val videoCodec: String? = null,
    @JsonProperty("definition")
    val definition: String? = null,
    @JsonProperty("fps")
    val fps: Float? = null,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null,
    @JsonProperty("customFields")
    val customFields: List<NamedParameter>? = null,
)
