/*
 * Reply to a PVR update carrying space checks, conflicting recording groups and the master STB,
 * all nullable.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.Device
import com.lorlerex.common.data.models.general.ConflictPVRGroup
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The two space flags are Int here, not Boolean as in UpdatePeriodicPVRResponse, so callers
 * compare numbers.
 */
data class UpdatePVRResponse(
    @JsonProperty("isNPVRSpaceEnough")
    val isNPVRSpaceEnough: Int?,
    @JsonProperty("isCPVRSpaceEnough")
    val isCPVRSpaceEnough: Int?,
    @JsonProperty("conflictGroups")
    val conflictGroups: MutableList<ConflictPVRGroup>?,
    @JsonProperty("masterSTB")
    val masterSTB: Device?
) : BaseResponse()
