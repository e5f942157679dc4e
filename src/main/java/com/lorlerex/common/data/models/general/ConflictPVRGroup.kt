/*
 * Jackson-mapped group of PVR tasks that conflict within one span running from beginTime to
 * endTime.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

/**
 * isReserves and conflictType are optional and default to null when absent.
 */
data class ConflictPVRGroup(
    @JsonProperty(value = "beginTime") val beginTime: ZonedDateTime,
    @JsonProperty(value = "endTime") val endTime: ZonedDateTime,
     @JsonProperty(value = "PVRList") val PVRList: List<PVRTaskBasic>,
    @JsonProperty(value = "isReserves") val isReserves: List<Int>? = null,
    @JsonProperty(value = "conflictType") val conflictType: List<String>? = null
)
