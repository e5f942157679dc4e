package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.Subscriber
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * This class handles request to update subscriber.
 * @property subscriber The subscriber.
 * @property extensionFields A list of extension fields.
 */
data class UpdateSubscriberRequest(
    @JsonProperty("subscriber") val subscriber: Subscriber,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
