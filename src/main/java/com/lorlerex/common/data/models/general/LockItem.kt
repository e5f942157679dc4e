/*
 * Pairs a required lockType with an optional Channel.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class LockItem(
    @JsonProperty("lockType")
    val lockType: String,
    @JsonProperty("channel")
    val channel: Channel? = null,

)
{
    /**
     * Prints both fields in the data class's own format; channel shows through its toString, or as
     * null.
     */
    override fun toString(): String {
        return "LockItem(lockType=$lockType, channel=$channel)"
    }
}
