package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unbinds a subscriber from the profile.
 *
 * @property targetSubscriberId The id of the account that has been already bound to this profile.
 * @property extensionFields Extension fields that are required by some operations. These can be used for mostly-required external parameters.
 *
 * @constructor Builds an instance of the [UnBindSubscriberRequest].
 * */
data class UnBindSubscriberRequest(
    @JsonProperty("targetSubscriberId") val targetSubscriberId: String,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null,
) : BaseRequest()
