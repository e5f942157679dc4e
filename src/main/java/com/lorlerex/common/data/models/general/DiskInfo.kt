package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Disk info
 * @property availableSpace available space
 */
data class DiskInfo(
    @JsonProperty("availableSpace")
    val availableSpace: Int
)
