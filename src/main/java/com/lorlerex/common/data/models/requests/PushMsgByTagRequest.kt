/*
 * Pairs a device token with a tag. The param: target binds both names for constructor-based
 * deserialization.
 */
package com.lorlerex.common.data.models.requests

import com.fasterxml.jackson.annotation.JsonProperty

data class PushMsgByTagRequest(
    @param:JsonProperty("deviceToken") val deviceToken: String,
    @param:JsonProperty("tag") val tag: String,
) : BaseRequest()
