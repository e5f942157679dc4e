/*
 * Carries a lock query reply: a total count, a version string, the LockItem list and named
 * extension parameters, each nullable and bound by its @JsonProperty key.
 */
package com.lorlerex.common.data.models.responses

import com.lorlerex.common.data.models.general.LockItem
import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

data class QueryLockResponse(
    @JsonProperty("total") val total: Int?,
    @JsonProperty("version") val version: String?,
    @JsonProperty("locks") val locks: List<LockItem>?,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>?
): BaseResponse()
