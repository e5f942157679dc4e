package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.AdPolicy
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The video ad policy.
 *
 * @property AdPolicy Ad policies.
 * @property extensionFields Extended fields
 * */
data class GetVideoAdPolicyResponse(
    @JsonProperty("AdPolicy") val AdPolicy: List<AdPolicy>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
) : BaseResponse()
