/*
 * Login request whose only field, userToken, defaults to null.
 */
package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class ZJLoginRequest(
    @JsonProperty("userToken") val userToken: String? = null
) : BaseRequest()
