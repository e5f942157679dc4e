/*
 * Wraps one nullable PVRTaskBasic held under the JSON key "PVR".
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.PVRTaskBasic
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryPVRByIDResponse(
    @JsonProperty("PVR") val PVR: PVRTaskBasic?
): BaseResponse()
