/*
 * Request body carrying one required serviceId, mapped to the JSON key serviceId.
 */
package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class GetProductsByServiceIdRequest(
    @JsonProperty(value = "serviceId") val serviceId: String
) : BaseRequest()
