/*
 * Holds a PVR cancel-by-playbill reply, which carries an optional masterSTB device.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.Device
import com.fasterxml.jackson.annotation.JsonProperty

data class CancelPVRByPlaybillIDResponse(
    @JsonProperty("masterSTB") val masterSTB: Device?
) : BaseResponse()
