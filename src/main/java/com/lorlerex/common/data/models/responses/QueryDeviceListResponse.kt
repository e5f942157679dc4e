/*
 * Holds a decoded device reply with nullable devices and extensionFields lists.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.Device
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson fills both lists through the constructor by the annotated key names.
 */
data class QueryDeviceListResponse(
    @param:JsonProperty("devices") val devices: List<Device>?,
    @param:JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?,
) : BaseResponse()
