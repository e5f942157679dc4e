/*
 * Device-update request body; device has no default and is non-null, so every instance must carry
 * one, while extensionFields may be omitted.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.DeviceSend
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class ModifyDeviceInfoRequest(
    @JsonProperty("device") val device: DeviceSend,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
