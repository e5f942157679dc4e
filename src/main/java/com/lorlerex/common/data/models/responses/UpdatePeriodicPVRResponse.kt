/*
 * Reply to a periodic PVR update, using the same JSON keys as UpdatePVRResponse, with every field
 * nullable.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.Device
import com.lorlerex.common.data.models.general.ConflictPVRGroup
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Here isNPVRSpaceEnough and isCPVRSpaceEnough are Boolean, so callers must handle true, false and
 * null.
 */
data class UpdatePeriodicPVRResponse(
    @JsonProperty("isNPVRSpaceEnough")
    val isNPVRSpaceEnough: Boolean?,
    @JsonProperty("isCPVRSpaceEnough")
    val isCPVRSpaceEnough: Boolean?,
    @JsonProperty("conflictGroups")
    val conflictGroups: MutableList<ConflictPVRGroup>?,
    @JsonProperty("masterSTB")
    val masterSTB: Device?
) : BaseResponse()
