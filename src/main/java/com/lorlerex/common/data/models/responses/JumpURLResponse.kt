package com.lorlerex.common.data.models.responses

import com.fasterxml.jackson.annotation.JsonProperty

/**
 *  The URL to jump to.
 *
 * @property playURL Play URL.
 * @property redirectURL Redirect URL.
 * */
data class JumpURLResponse(
    @JsonProperty("playURL") val playURL: String?,
    @JsonProperty("redirectURL") val redirectURL: String?
) : BaseResponse()
