package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unbinds an existing profile.
 *
 * @property profileId The ID of the profile to be unbound.
 * @property extensionFields Extension fields that are required by some operations. These can be used for mostly-required external parameters.
 *
 * @constructor Builds an instance of the [UnBindProfileRequest].
 * */
data class UnBindProfileRequest(
    @JsonProperty("profileId") val profileId: String,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null,
) : BaseRequest()
