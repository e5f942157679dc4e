/*
 * Holds a PVR cancel-by-ID reply, which carries an optional masterSTB device.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.Device
import com.fasterxml.jackson.annotation.JsonProperty

data class CancelPVRByIDResponse(
    @JsonProperty("masterSTB") val masterSTB: Device?
) : BaseResponse()
