/*
 * Request body for deleting PVR entries by ID, with single and periodic IDs in separate JSON
 * lists.
 */
package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All three fields default to null.
 */
data class DeletePVRByIDRequest(
    @JsonProperty("singlePVRIDs")
    val singlePVRIDs: List<String>? = null,
    @JsonProperty("periodicPVRIDs")
    val periodicPVRIDs: List<String>? = null,
    @JsonProperty("storageType")
    val storageType: String? = null
) : BaseRequest()
