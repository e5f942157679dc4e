/*
 * Request body holding one required ID, sent under the JSON key ID.
 */
package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class QueryPVRByIDRequest(
    @JsonProperty("ID")
    val ID: String,
) : BaseRequest()
