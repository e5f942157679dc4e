/*
 * Holds the nagraDeviceToken and extension fields of a device token refresh reply; both are
 * nullable, so callers must check before use.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.NagraDeviceToken
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class RefreshDeviceTokenResponse(
    @JsonProperty("nagraDeviceToken") val nagraDeviceToken: NagraDeviceToken?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
