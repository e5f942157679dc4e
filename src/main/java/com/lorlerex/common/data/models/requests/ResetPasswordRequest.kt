/*
 * Request body for resetting a profile's password, with a Jackson JSON name for each field; it
 * extends BaseRequest.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * profileID alone is required; every other field is nullable and defaults to null.
 */
data class ResetPasswordRequest(
    @JsonProperty("profileID")
    val profileID: String,
    @JsonProperty("type")
    val type: Int? = null,
    @JsonProperty("resetPwd")
    val resetPwd: String? = null,
    @JsonProperty("encryptPwd")
    val encryptPwd: String? = null,
    @JsonProperty("adminProfilePassword")
    val adminProfilePassword: String? = null,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
): BaseRequest()
