package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.lorlerex.common.data.models.general.Subscribe
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * For subscribing the customer to a product.
 *
 * @property subscribe Represents the main attributes of the product.
 * @property type The type of the product's subscribe service.
 * @property correlator A unique identifier of the transaction. Is optional for non-anonymous requests.
 * @property extensionFields Extension fields that are required by some operations. These can be used for mostly-required external parameters.
 *
 * @constructor Builds an instance of the [SubscribeProductRequest].
 * */
data class SubscribeProductRequest(
    @JsonProperty("subscribe") val subscribe: Subscribe,
    @JsonProperty("type") val type: Int,
    @JsonProperty("correlator") val correlator: String? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null,
) : BaseRequest()
