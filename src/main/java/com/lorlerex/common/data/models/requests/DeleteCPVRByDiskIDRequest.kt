/*
 * Wraps a single required, non-null diskID as a BaseRequest body.
 */
package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class DeleteCPVRByDiskIDRequest(
    @JsonProperty("diskID") val diskID: String
) : BaseRequest()
