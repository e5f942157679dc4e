/*
 * Cancel request keyed by playbill IDs instead of PVR IDs, with the same optional storageType.
 */
package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class CancelPVRByPlaybillIDRequest(
    @JsonProperty("playbillIDs")
    val playbillIDs: List<String>?=null,
    @JsonProperty("storageType")
    val storageType: String?=null
) : BaseRequest()
