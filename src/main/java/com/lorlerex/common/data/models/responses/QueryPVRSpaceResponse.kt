/*
 * Jackson-mapped reply carrying two optional PVRSpace storage entries on top of BaseResponse.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.PVRSpace
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The explicit keys keep the capitalised names, which Jackson's default getter naming would
 * otherwise alter.
 */
data class QueryPVRSpaceResponse(
    @JsonProperty("CPVRStorage") val CPVRStorage: PVRSpace?,
    @JsonProperty("NPVRStorage") val NPVRStorage: PVRSpace?,
) : BaseResponse()
