/*
 * Pairs a cast type with a list of names, both required in the JSON, and compares and hashes on
 * both.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class CastFromASR(
    @JsonProperty("castType") val castType: String,
    @JsonProperty("castName") val castName: List<String>
)
{

    override fun toString(): String {
        return "CastFromASR(castType=$castType, castName=$castName)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CastFromASR) return false

        if (castType != other.castType) return false
        // List equality depends on order, so the same names in another order make two entries
        // unequal.
        if (castName != other.castName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = castType.hashCode()
        result = 31 * result + castName.hashCode()
        return result
    }

}
