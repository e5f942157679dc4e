/*
 * Request body for deleting PVR entries that match a PVRCondition, with each property bound to its
 * JSON key by @JsonProperty.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.PVRCondition
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Single and periodic reserved IDs go in separate lists, and every field defaults to null.
 */
data class DeletePVRByConditionRequest(
    @JsonProperty("deleteConditions")
    val deleteConditions: PVRCondition? = null,
    @JsonProperty("reservedSinglePVRIDs")
    val reservedSinglePVRIDs: List<String>? = null,
    @JsonProperty("reservedPeriodicPVRIDs")
    val reservedPeriodicPVRIDs: List<String>? = null,
    @JsonProperty("storageType")
    val storageType: String? = null
) : BaseRequest()
