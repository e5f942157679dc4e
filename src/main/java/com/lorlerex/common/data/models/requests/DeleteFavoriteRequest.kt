/*
 * Describes a favorite deletion that can be narrowed by catalogID, as a BaseRequest whose JSON
 * keys are pinned by @JsonProperty.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * All five fields are nullable with null defaults, so any subset can be set through named
 * arguments.
 */
data class DeleteFavoriteRequest(
    @JsonProperty("catalogID") val catalogID: String? = null,
    @JsonProperty("contentTypes") val contentTypes: List<String>? = null,
    @JsonProperty("contentIDs") val contentIDs: List<String>? = null,
    @JsonProperty("deleteType") val deleteType: Int? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
