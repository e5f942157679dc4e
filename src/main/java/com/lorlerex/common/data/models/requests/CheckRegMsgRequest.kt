/*
 * Request carrying a required subnet ID and an optional login name, email, mobile phone, boss ID
 * and extension fields.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key here is subnetId, spelled differently from subnetID in CheckIfNetworkValidRequest.
 */
data class CheckRegMsgRequest(
    @JsonProperty("loginName") val loginName: String? = null,
    @JsonProperty("email") val email: String? = null,
    @JsonProperty("mobilePhone") val mobilePhone: String? = null,
    @JsonProperty("subnetId") val subnetId: String,
    @JsonProperty("bossId") val bossId: String? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
