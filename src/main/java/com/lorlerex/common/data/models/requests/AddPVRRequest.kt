/*
 * Request body that carries one PVRTaskBasic and an optional DiskInfo.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.DiskInfo
import com.lorlerex.common.data.models.general.PVRTaskBasic
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JsonProperty on PVR targets the getter, so the serialized key stays uppercase "PVR";
 * diskInfo defaults to null.
 */
data class AddPVRRequest(
    @get:JsonProperty("PVR")
    val PVR: PVRTaskBasic,
    @param:JsonProperty("diskInfo")
    val diskInfo: DiskInfo? = null
): BaseRequest()
