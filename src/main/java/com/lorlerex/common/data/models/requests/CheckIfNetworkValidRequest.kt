/*
 * Request carrying an optional subnet ID and extension fields; both default to null, so an empty
 * instance is allowed.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class CheckIfNetworkValidRequest (
    @JsonProperty("subnetID") val subnetID: String? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null,
) : BaseRequest()
