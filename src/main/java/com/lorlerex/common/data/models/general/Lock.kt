/*
 * Describes a lock by required lockType and itemID, with an optional profileID and an optional
 * NamedParameter list, both defaulting to null.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class Lock(
    @JsonProperty("profileID")
    val profileID: String? = null,
    @JsonProperty("lockType")
    val lockType: String,
    @JsonProperty("itemID")
    val itemID: String,
    @JsonProperty("extensionFields")
    val extensionFields: List<NamedParameter>? = null
)
