/*
 * Request body that identifies a download by required playbill and media IDs, plus an optional
 * lock check, HTTPS flag and extension fields.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.CheckLock
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Here isHTTPS is an Int, unlike the Boolean used in DownloadNPVRRequest.
 */
data class DownloadCUTVRequest(
    @JsonProperty("playbillID") val playbillID: String,
    @JsonProperty("mediaID") val mediaID: String,
    @JsonProperty("checkLock") val checkLock: CheckLock? = null,
    @JsonProperty("isHTTPS") val isHTTPS: Int? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
