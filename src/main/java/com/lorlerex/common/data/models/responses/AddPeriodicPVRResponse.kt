/*
 * Response body like the single-item variant, but with a periodicPVRID and a childPVRPlaybillIDs
 * list, plus space flags, conflict groups and masterSTB. All of these are nullable. The inherited
 * result is declared outside the constructor, so it takes no part in equals, hashCode or copy.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.Device
import com.lorlerex.common.data.models.general.ConflictPVRGroup
import com.fasterxml.jackson.annotation.JsonProperty

data class AddPeriodicPVRResponse(
    @JsonProperty("periodicPVRID")
    val periodicPVRID: String?,
    @JsonProperty("childPVRPlaybillIDs")
    val childPVRPlaybillIDs: List<String>?,
    @JsonProperty("isNPVRSpaceEnough")
    val isNPVRSpaceEnough: Boolean?,
    @JsonProperty("isCPVRSpaceEnough")
    val isCPVRSpaceEnough: Boolean?,
    @JsonProperty("conflictGroups")
    val conflictGroups: List<ConflictPVRGroup>?,
    @JsonProperty("masterSTB")
    val masterSTB: Device?,
) : BaseResponse()
