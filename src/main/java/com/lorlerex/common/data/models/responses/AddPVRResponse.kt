/*
 * Response body mapping the keys PVRID, isNPVRSpaceEnough, isCPVRSpaceEnough, conflictGroups and
 * masterSTB onto nullable fields. The status is in the inherited result, which data-class equals
 * and copy ignore.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.Device
import com.lorlerex.common.data.models.general.ConflictPVRGroup
import com.fasterxml.jackson.annotation.JsonProperty

data class AddPVRResponse (
    @JsonProperty("PVRID")
    val PVRID: String?,
    @JsonProperty("isNPVRSpaceEnough")
    val isNPVRSpaceEnough: Boolean?,
    @JsonProperty("isCPVRSpaceEnough")
    val isCPVRSpaceEnough: Boolean?,
    @JsonProperty("conflictGroups")
    val conflictGroups: List<ConflictPVRGroup>?,
    @JsonProperty("masterSTB")
    val masterSTB: Device?,
) : BaseResponse()
