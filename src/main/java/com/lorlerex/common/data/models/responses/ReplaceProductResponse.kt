/*
 * Every field here is a mutable var defaulting to null, so an instance can be built empty and
 * filled in later.
 */
package com.lorlerex.common.data.models.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class ReplaceProductResponse(
    @JsonProperty("retmsg") var retmsg: String? = null,
    @JsonProperty("expireTime") var expireTime: String? = null,
    @JsonProperty("beginTime") var beginTime: String? = null,
    @JsonProperty("retcode") var retcode: String? = null
) : BaseResponse()
