/*
 * Carries the delete-PVR-by-ID reply, whose only field is a nullable masterSTB device.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.Device
import com.fasterxml.jackson.annotation.JsonProperty

data class DeletePVRByIDResponse(
    @JsonProperty("masterSTB") val masterSTB: Device?
) : BaseResponse()
