/*
 * Jackson reads a list of ConflictPVRGroup entries and an integer nextGroupIndex into this reply,
 * and either may be null.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.ConflictPVRGroup
import com.fasterxml.jackson.annotation.JsonProperty

data class SolvePVRConflictResponse(
    @JsonProperty("conflictGroups") val conflictGroups: List<ConflictPVRGroup>?,
    @JsonProperty("nextGroupIndex") val nextGroupIndex: Int?
) : BaseResponse() {
}
