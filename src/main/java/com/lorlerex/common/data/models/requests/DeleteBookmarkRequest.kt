/*
 * Describes a bookmark deletion as a BaseRequest subclass whose JSON keys are pinned by
 * @JsonProperty.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable with a null default, so an instance with no arguments still compiles.
 */
data class DeleteBookmarkRequest(
    @JsonProperty("bookmarkTypes") val bookmarkTypes: List<String>? = null,
    @JsonProperty("itemIDs") val itemIDs: List<String>? = null,
    @JsonProperty("deleteType") val deleteType: Int? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
