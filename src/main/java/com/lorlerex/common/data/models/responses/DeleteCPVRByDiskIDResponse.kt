/*
 * Carries the masterSTB Device read by Jackson, null when absent, on top of BaseResponse.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.Device
import com.fasterxml.jackson.annotation.JsonProperty

data class DeleteCPVRByDiskIDResponse(
    @JsonProperty("masterSTB") val masterSTB: Device?,
) : BaseResponse()
