/*
 * Cancel request listing PVR IDs and a storage type; both default to null.
 */
package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class CancelPVRByIDRequest(
    @JsonProperty("singlePVRIDs")
    val singlePVRIDs: List<String>?=null,
    @JsonProperty("storageType")
    val storageType: String?=null
) : BaseRequest()
