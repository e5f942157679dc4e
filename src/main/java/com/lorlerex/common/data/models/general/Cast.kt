/*
 * Describes one cast entry read from JSON: ID and name are required, and code, picture and
 * extensions are optional. Equality compares all five fields, with the nested picture and the list
 * compared by their own equals, and hashCode folds in the same fields so that equal instances hash
 * alike.
 */
package com.lorlerex.common.data.models.general

import com.fasterxml.jackson.annotation.JsonProperty

data class Cast(
    @JsonProperty("castID") val castID: String,
    @JsonProperty("castName") val castName: String,
    @JsonProperty("castCode") val castCode: String? = null,
    @JsonProperty("picture") val picture: Picture? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Cast) return false

        if (castID != other.castID) return false
        if (castName != other.castName) return false
        if (castCode != other.castCode) return false
        if (picture != other.picture) return false
        if (extensionFields != other.extensionFields) return false

        return true
    }

    override fun hashCode(): Int {
        // Required fields hash directly, and each nullable one adds 0 when null, so a cast with
        // only ID and name mixes in three zeros.
        var result = castID.hashCode()
        result = 31 * result + castName.hashCode()
        result = 31 * result + (castCode?.hashCode() ?: 0)
        result = 31 * result + (picture?.hashCode() ?: 0)
        result = 31 * result + (extensionFields?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Cast(" +
                "castID=$castID, " +
                "castName=$castName, " +
                "castCode=$castCode, " +
                "picture=$picture, " +
                "extensionFields=$extensionFields" +
                ")"
    }

}
