/*
 * Describes the JSON body of a VOD playback request. VODID must be non-null. mediaID has no
 * default, so callers must pass it, though it may be null. isHTTPS is an Int here, unlike the
 * Boolean in PlayPVRRequest.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.CheckLock
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class PlayVODRequest(
    @get:JsonProperty("VODID") val VODID: String,
    @JsonProperty("mediaID") val mediaID: String?,
    @JsonProperty("seriesID") val seriesID: String? = null,
    @JsonProperty("checkLock") val checkLock: CheckLock? = null,
    @JsonProperty("URLFormat") val URLFormat: Int? = null,
    @get:JsonProperty("isReturnProduct") val isReturnProduct: Int? = null,
    @JsonProperty("sortType") val sortType: String? = null,
    @JsonProperty("playSessionKey") val playSessionKey: String? = null,
    @get:JsonProperty("isHTTPS") val isHTTPS: Int? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null,
) : BaseRequest()
