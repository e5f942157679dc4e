/*
 * Request body that identifies a download by required plan and file IDs, plus an optional lock
 * check, HTTPS flag and extension fields.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.CheckLock
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Here isHTTPS is a Boolean, so it serializes as a JSON boolean rather than a number.
 */
data class DownloadNPVRRequest(
    @JsonProperty("planID") val planID: String,
    @JsonProperty("fileID") val fileID: String,
    @JsonProperty("checkLock") val checkLock: CheckLock? = null,
    @JsonProperty("isHTTPS") val isHTTPS: Boolean? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null,
) : BaseRequest()
