/*
 * Request body with an optional storage type and DiskInfo, both defaulting to null and mapped to
 * JSON by Jackson annotations.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.DiskInfo
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryPVRSpaceRequest(
    @JsonProperty("storageType") val storageType: String? = null,
    @JsonProperty("diskInfo") val diskInfo: DiskInfo? = null
) : com.lorlerex.common.data.models.requests.BaseRequest()
