/*
 * Password-change request body where the old, new and confirmation passwords are required non-null
 * strings and the remaining fields are optional, defaulting to null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson writes each property under the JSON key named in its annotation, such as oldPwd.
 */
data class ModifyPasswordRequest(
    @JsonProperty("oldPwd") val oldPwd: String,
    @JsonProperty("newPwd") val newPwd: String,
    @JsonProperty("confirmPwd") val confirmPwd: String,
    @JsonProperty("encryptPwd") val encryptPwd: String? = null,
    @JsonProperty("type") val type: Int? = null,
    @JsonProperty("subProfileID") val subProfileID: String? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
