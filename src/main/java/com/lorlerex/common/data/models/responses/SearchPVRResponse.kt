/*
 * Holds a nullable total and PVRTaskBasic list for a PVR search, the list bound to JSON key
 * PVRList.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.PVRTaskBasic
import com.fasterxml.jackson.annotation.JsonProperty

data class  SearchPVRResponse(
    @JsonProperty("total")
    val total: Int?,
    @JsonProperty("PVRList")
    val PVRList: List<PVRTaskBasic>?
) : BaseResponse()
