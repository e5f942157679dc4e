package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * For switching to an existing normal profile.
 *
 * @property profileID The id of the profile that must be switched to.
 * @property password The profile's password.
 * @property forceLogin This attribute is required to start a business flow that closes the current profile.
 * @property asDefaultProfile If set to true then the target profile will be updated as default.
 * @property lang Language in which the message should be sent to the client.
 * @property deviceID Client device identifier.
 * @property extensionFields Extension fields that are required by some operations. These can be used for mostly-required external parameters.
 *
 * @constructor Builds an instance of the [SwitchProfileRequest].
 * */
data class SwitchProfileRequest(
    @JsonProperty("profileID") val profileID: String,
    @JsonProperty("password") val password: String? = null,
    @JsonProperty("forceLogin") val forceLogin: Boolean? = null,
    @JsonProperty("asDefaultProfile") val asDefaultProfile: Boolean? = null,
    @JsonProperty("lang") val lang: String? = null,
    @JsonProperty("deviceID") val deviceID: String? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null,
) : BaseRequest()
