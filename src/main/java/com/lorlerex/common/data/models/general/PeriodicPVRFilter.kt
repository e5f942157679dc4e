/*
 * Filter with two optional JSON fields, both null when unset; isOverdue is an Int, not a Boolean.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class PeriodicPVRFilter(
    @param:JsonProperty("isOverdue")
    val isOverdue: Int? = null,
    @param:JsonProperty("storageType")
    val storageType: String? = null,
)
