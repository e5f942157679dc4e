/*
 * Carries the JSON body for updating a periodic PVR task, with Jackson mapping each property to
 * its named key.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.DiskInfo
import com.lorlerex.common.data.models.general.PVRTaskBasic
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only PVR is required; the other three properties default to null, so callers may leave them out.
 */
data class UpdatePeriodicPVRRequest(
    @JsonProperty("PVR") val PVR: PVRTaskBasic,
    @JsonProperty("diskInfo") val diskInfo: DiskInfo? = null,
    @JsonProperty("excludePVRKeys") val excludePVRKeys: List<String>? = null,
    @JsonProperty("conflictCheckType")
    val conflictCheckType: String? = null //optional
) : BaseRequest()
