/*
 * A price descriptor that Jackson fills from the JSON keys "ID", "type" and "contentType", and
 * that can travel between Android components as a Parcelable. writeToParcel writes the id, then
 * the type, then the content type, and CREATOR reads them back in that same order.
 */
package com.lorlerex.common.data.models.ui

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class PriceObjectUI(
    @JsonProperty("ID")
    val id: String,
    @JsonProperty("type")
    val type: Int,
    @JsonProperty("contentType")
    val contentType: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(type)
        dest.writeString(contentType)
    }

    companion object CREATOR : Parcelable.Creator<PriceObjectUI> {
        override fun createFromParcel(parcel: Parcel): PriceObjectUI {
            // Both strings are read with a non-null assertion, so a parcel that holds a null
            // string in either slot throws here.
            return PriceObjectUI(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PriceObjectUI?> {
            return arrayOfNulls(size)
        }
    }
}
