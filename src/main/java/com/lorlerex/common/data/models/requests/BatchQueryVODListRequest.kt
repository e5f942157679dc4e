package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Get VOD basic information by ID list
 *
 * @param vodIds ID list of VOD content
 */
data class BatchQueryVODListRequest(
    @get:JsonProperty("VODIDs")
    val vodIds: List<String>
) : BaseRequest()
