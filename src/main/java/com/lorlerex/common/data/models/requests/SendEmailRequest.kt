/*
 * Request body for sending an email tied to a login name, mapped to JSON by Jackson property
 * names.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.SubscriberQuestion
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only loginName is required; subnet, message type, destination, security question and extension
 * fields all default to null.
 */
data class SendEmailRequest (
    @JsonProperty("loginName") val loginName: String,
    @JsonProperty("subnetId") val subnetId: String? = null,
    @JsonProperty("msgType") val msgType: Int? = null,
    @JsonProperty("destAddr") val destAddr: String? = null,
    @JsonProperty("securityQuestion") val securityQuestion: SubscriberQuestion? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null,
) : BaseRequest()
