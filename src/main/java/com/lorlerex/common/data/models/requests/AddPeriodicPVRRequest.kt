/*
 * Request body for a periodic PVR task, made of the PVRTaskBasic plus optional settings that
 * Jackson maps by name.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.DiskInfo
import com.lorlerex.common.data.models.general.PVRTaskBasic
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only PVR is required, and it is named "PVR" on its getter; the other four fields default to
 * null.
 */
data class AddPeriodicPVRRequest(
    @get:JsonProperty("PVR")
    val PVR: PVRTaskBasic,
    @param:JsonProperty("playbillBasedPVRID")
    val playbillBasedPVRID: String? = null,
    @param:JsonProperty("diskInfo")
    val diskInfo: DiskInfo? = null,
    @param:JsonProperty("excludePVRKeys")
    val excludePVRKeys: List<String>? = null,
    @param:JsonProperty("conflictCheckType")
    val conflictCheckType: String? = null
): BaseRequest()
