/*
 * Packages a list of locks, an optional integer isShare and optional named extension parameters
 * into a request body keyed by its annotations.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.Lock
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only locks must be given; isShare and extensionFields default to null.
 */
data class CreateLockRequest(
    @JsonProperty("locks") val locks: List<Lock>,
    @JsonProperty("isShare") val isShare: Int? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
