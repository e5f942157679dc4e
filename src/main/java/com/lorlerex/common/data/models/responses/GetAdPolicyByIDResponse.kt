/*
 * Models the GetAdPolicyByID reply; its AdPolicy property shares its type's name and reads the
 * capitalised JSON key AdPolicy, unlike the camel-case extensionFields.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.AdPolicy
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class GetAdPolicyByIDResponse(
    @JsonProperty("AdPolicy")
    val AdPolicy: List<AdPolicy>?,

    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>?
) : BaseResponse()
