/*
 * Request body that asks for a single playbill by its ID.
 */
package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class QueryPlaybillRequest(
        @JsonProperty(value = "playbillID")
        val playbillID: String
): BaseRequest()
