/*
 * Describes a catalog deletion as a BaseRequest whose JSON keys are fixed by @JsonProperty.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All three fields default to null, so callers set only the ones they need.
 */
data class DeleteFavoCatalogRequest(
    @JsonProperty("catalogID") val catalogID: String? = null,
    @JsonProperty("deleteType") val deleteType: Int? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
