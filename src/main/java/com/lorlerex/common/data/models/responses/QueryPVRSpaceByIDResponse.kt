/*
 * Holds two nullable PVRSpace values, read from the CPVRStorage and NPVRStorage JSON keys.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.PVRSpace
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryPVRSpaceByIDResponse(
    @JsonProperty("CPVRStorage") val CPVRStorage: PVRSpace?,
    @JsonProperty("NPVRStorage") val NPVRStorage: PVRSpace?
): BaseResponse()
