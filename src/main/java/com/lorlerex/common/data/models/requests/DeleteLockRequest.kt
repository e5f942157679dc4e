/*
 * Request body for deleting locks, with each property bound to its JSON key through @JsonProperty.
 */
package com.lorlerex.common.data.models.requests

import com.lorlerex.common.data.models.general.NamedParameter
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field is nullable and defaults to null, so a caller sets only the ones it needs.
 */
data class DeleteLockRequest(
    @JsonProperty("profileID")
    val profileID: String? = null,
    @JsonProperty("lockTypes")
    val lockTypes: List<String>? = null,
    @JsonProperty("itemIDs")
    val itemIDs: List<String>? = null,
    @JsonProperty("deleteType")
    val deleteType: Int? = null,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
) : BaseRequest()
