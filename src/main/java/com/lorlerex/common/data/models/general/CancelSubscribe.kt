/*
 * Holds the fields Jackson maps for a cancel entry: product ID and cancel type are required, and
 * the other four default to null. The text form, equality and hash all cover the same six fields,
 * so equal instances behave as one key in maps and sets.
 */
package com.lorlerex.common.data.models.general

import com.lorlerex.common.data.models.PriceObject
import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime

data class CancelSubscribe(
    @JsonProperty("productID") val productID: String,
    @JsonProperty("cancelType") val cancelType: Int,
    @JsonProperty("priceObject") val priceObject: PriceObject? = null,
    @JsonProperty("startTime") val startTime: ZonedDateTime? = null,
    @JsonProperty("deviceID") val deviceID: String? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) {

    override fun toString(): String {
        return "CancelSubscribe(" +
                "productID=$productID, " +
                "cancelType=$cancelType, " +
                "priceObject=$priceObject, " +
                "startTime=$startTime, " +
                "deviceID=$deviceID, " +
                "extensionFields=$extensionFields" +
                ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CancelSubscribe) return false

        if (productID != other.productID) return false
        if (cancelType != other.cancelType) return false
        if (priceObject != other.priceObject) return false
        // ZonedDateTime equality also checks offset and zone, so the same instant given in two
        // zones counts as different.
        if (startTime != other.startTime) return false
        if (deviceID != other.deviceID) return false
        if (extensionFields != other.extensionFields) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productID.hashCode()
        // The Int cancel type feeds the hash directly rather than through hashCode, which gives
        // the same value for an Int.
        result = 31 * result + cancelType
        result = 31 * result + (priceObject?.hashCode() ?: 0)
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (deviceID?.hashCode() ?: 0)
        result = 31 * result + (extensionFields?.hashCode() ?: 0)
        return result
    }

}
