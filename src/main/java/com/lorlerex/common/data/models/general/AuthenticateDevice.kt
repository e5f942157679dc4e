/*
 * Carries set-top box identity, model, vendor and version strings, CA device entries and optional
 * extension fields as a Jackson-mapped value with no logic of its own.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class AuthenticateDevice(
    @JsonProperty("physicalDeviceID")
    val physicalDeviceID: String? = null, //物理机顶盒ID

    @JsonProperty("terminalID")
    val terminalID: String? = null,

    @JsonProperty("STBSN")
    val STBSN: String? = null,

    @JsonProperty("deviceModel")
    val deviceModel: String? = null, //机顶盒型号

    @JsonProperty("terminalVendor")
    val terminalVendor: String? = null, //终端生产商

    @JsonProperty("OSVersion")
    val OSVersion: String? = null, //机顶盒OS版本

    @JsonProperty("STBVersion")
    val STBVersion: String? = null,

    @JsonProperty("softwareVersion")
    val softwareVersion: String? = null, //机顶盒 APP版本

    @JsonProperty("CADeviceInfos")
    val CADeviceInfos: List<CADeviceInfo>? = null, //列表支持CA类型

    @JsonProperty("authTerminalID")
    val authTerminalID: String? = null, //授权设备号

    @JsonProperty("VUID")
    val VUID: String? = null,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null //扩展字段 可选
)
