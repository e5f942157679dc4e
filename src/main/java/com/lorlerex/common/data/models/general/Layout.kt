/*
 * Wraps one optional integer, childPlanLayout, which is null when not set.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class Layout(
    @JsonProperty("childPlanLayout")
    val childPlanLayout: Int? = null
)
