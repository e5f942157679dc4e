/*
 * Request body whose only own field, extensionFields, is optional and defaults to null.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class GetRelatedAccountsRequest(
    @JsonProperty(value = "extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
