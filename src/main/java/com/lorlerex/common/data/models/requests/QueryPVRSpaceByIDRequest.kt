/*
 * Request body with optional single PVR IDs and a storage type, both null when omitted.
 */
package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class QueryPVRSpaceByIDRequest(
    @JsonProperty("singlePVRIDs") val singlePVRIDs: List<String>? = null,
    @JsonProperty("storageType") val storageType: String? = null
): BaseRequest()
