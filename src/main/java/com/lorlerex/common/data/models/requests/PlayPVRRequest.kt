/*
 * Describes the JSON body of a PVR playback request. planID and fileID are required non-null
 * strings. checkLock, URLFormat, isReturnProduct, sortType, isHTTPS and extensionFields are
 * optional and default to null. isHTTPS is a Boolean here.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.CheckLock
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class PlayPVRRequest(
    @JsonProperty("planID") val planID: String,
    @JsonProperty("fileID") val fileID: String,
    @JsonProperty("checkLock") val checkLock: CheckLock? = null,
    @JsonProperty("URLFormat") val URLFormat: Int? = null,
    @JsonProperty("isReturnProduct") val isReturnProduct: Int? = null,
    @JsonProperty("sortType") val sortType: String? = null,
    @JsonProperty("isHTTPS") val isHTTPS: Boolean? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null,
) : BaseRequest()
