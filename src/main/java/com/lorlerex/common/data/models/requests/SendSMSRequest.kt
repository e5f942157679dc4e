/*
 * Request body for sending an SMS, mapped to JSON through Jackson property names.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field, including loginName and destMobilePhone, is nullable and defaults to null, so
 * callers may supply any subset.
 */
data class SendSMSRequest(
    @JsonProperty("loginName") val loginName: String? = null,
    @JsonProperty("destMobilePhone") val destMobilePhone: String? = null,
    @JsonProperty("msgType") val msgType: Int? = null,
    @JsonProperty("lang") val lang: String? = null,
    @JsonProperty("subnetId") val subnetId: String? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null,
) : BaseRequest()
