package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.DiskInfo
import com.lorlerex.common.data.models.general.PVRTaskBasic
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This class handles request to update PVR.
 * @property PVR A PVRTaskBasic object.
 * @property diskInfo optional DiskInfo object.
 */
data class UpdatePVRRequest(
    @JsonProperty("PVR") val PVR: PVRTaskBasic,
    @JsonProperty("diskInfo") val diskInfo: DiskInfo? = null
) : BaseRequest()
