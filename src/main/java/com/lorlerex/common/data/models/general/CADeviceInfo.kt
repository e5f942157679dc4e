/*
 * Holds one device's conditional-access identifiers as Jackson reads them from JSON, and passes
 * them between Android components as a Parcelable. The writer and the nested Creator must walk the
 * same field order: four strings, then the flagged extension list. Equality, hashing and the text
 * form cover all five properties, so a restored instance equals the original when its list items
 * round-trip equal.
 */
package com.lorlerex.common.data.models.general

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class CADeviceInfo(
    @JsonProperty("CADeviceType") val CADeviceType: String,
    @JsonProperty("CADeviceID") val CADeviceID: String? = null,
    @JsonProperty("smartCardId") val smartCardId: String? = null,
    @JsonProperty("CADeviceIDSignature") val CADeviceIDSignature: String? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
) : Parcelable {

    /**
     * Field order here is a contract with createFromParcel: reordering or adding a write without
     * the matching read shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(CADeviceType)
        parcel.writeString(CADeviceID)
        parcel.writeString(smartCardId)
        parcel.writeString(CADeviceIDSignature)
        // A presence flag precedes the list: 0 for null, 1 followed by size and items
        val fields = extensionFields
        // Returning early after the 0 flag keeps null apart from an empty list, which is written
        // as 1 and then size 0.
        if (fields == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        // For two parameters the stream holds 1, 2, then each item's own data, and the reader uses
        // the size to know how many items to rebuild.
        parcel.writeInt(fields.size)
        for (parameter in fields) {
            parameter.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CADeviceInfo) return false

        if (CADeviceType != other.CADeviceType) return false
        if (CADeviceID != other.CADeviceID) return false
        if (smartCardId != other.smartCardId) return false
        if (CADeviceIDSignature != other.CADeviceIDSignature) return false
        if (extensionFields != other.extensionFields) return false

        return true
    }

    /**
     * Combines the fields with the 31-multiplier scheme, using 0 for each null, so the hash agrees
     * with equals.
     */
    override fun hashCode(): Int {
        var result = CADeviceType.hashCode()
        result = 31 * result + (CADeviceID?.hashCode() ?: 0)
        result = 31 * result + (smartCardId?.hashCode() ?: 0)
        result = 31 * result + (CADeviceIDSignature?.hashCode() ?: 0)
        result = 31 * result + (extensionFields?.hashCode() ?: 0)
        return result
    }

    class Creator : Parcelable.Creator<CADeviceInfo> {
        override fun createFromParcel(parcel: Parcel): CADeviceInfo {
            // Throws if the stored string is null; writeToParcel always writes the non-null type
            // first, so a matching parcel passes.
            val caDeviceType = parcel.readString()!!
            val caDeviceId = parcel.readString()
            val smartCardId = parcel.readString()
            val caDeviceIdSignature = parcel.readString()
            val extensionFields: ArrayList<NamedParameter>?
            if (parcel.readInt() == 0) {
                extensionFields = null
            } else {
                val size = parcel.readInt()
                // The list is presized to the count read; a count of 0 gives an empty list, not
                // null.
                extensionFields = ArrayList(size)
                repeat(size) {
                    extensionFields.add(kotlinx.parcelize.parcelableCreator<NamedParameter>().createFromParcel(parcel))
                }
            }
            return CADeviceInfo(caDeviceType, caDeviceId, smartCardId, caDeviceIdSignature, extensionFields)
        }

        override fun newArray(size: Int): Array<CADeviceInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CADeviceInfo> = Creator()
    }

    override fun toString(): String {
        return "CADeviceInfo(" +
                "CADeviceType=$CADeviceType, " +
                "CADeviceID=$CADeviceID, " +
                "smartCardId=$smartCardId, " +
                "CADeviceIDSignature=$CADeviceIDSignature, " +
                "extensionFields=$extensionFields" +
                ")"
    }
}
