/*
 * Request body carrying a list of ConflictPVRGroup entries and an integer groupIndex for a PVR
 * conflict call.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.ConflictPVRGroup
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Neither field has a default, so every caller must supply both values.
 */
data class SolvePVRConflictRequest(
    @param:JsonProperty("conflictGroups")
    val conflictGroups: List<ConflictPVRGroup>,
    @param:JsonProperty("groupIndex")
    val groupIndex: Int
): BaseRequest()
