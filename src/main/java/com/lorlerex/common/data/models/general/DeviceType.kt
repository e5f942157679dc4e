package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Device type
 * @property type general device type
 * @property deviceType specific device type
 * @property deviceTypeName short device type name
 */
data class DeviceType(
    @JsonProperty("deviceType")
    val deviceType: String,
    @JsonProperty("deviceTypeName")
    val deviceTypeName: String,
    @JsonProperty("type")
    val type: Int
)
