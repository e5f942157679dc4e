/*
 * Groups the casts under one numeric role type as mapped from JSON, with equality and hash over
 * both fields.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class CastRole(
    @JsonProperty("roleType") val roleType: Int,
    @JsonProperty("casts") val casts: List<Cast>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CastRole) return false

        if (roleType != other.roleType) return false
        if (casts != other.casts) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeding with the Int role type means roleType 2 with an empty list hashes to 31*2+1=63,
        // because an empty list hashes to 1.
        var result = roleType
        result = 31 * result + casts.hashCode()
        return result
    }

    override fun toString(): String {
        return "CastRole(" +
                "roleType=$roleType, " +
                "casts=$casts" +
                ")"
    }

}
