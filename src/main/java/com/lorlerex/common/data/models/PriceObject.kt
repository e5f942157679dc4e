/*
 * Carries a price entry whose JSON keys "ID", "type" and "contentType" Jackson binds to the
 * constructor, and moves it between Android components as a Parcelable.
 */
package com.lorlerex.common.data.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class PriceObject(
    @JsonProperty("ID") val ID: String,
    @JsonProperty("type") val type: Int,
    @JsonProperty("contentType") val contentType: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel data has no field names, so createFromParcel must read string, int, string in
        // this same order.
        parcel.writeString(ID)
        parcel.writeInt(type)
        parcel.writeString(contentType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriceObject> {
        override fun createFromParcel(parcel: Parcel): PriceObject {
            return PriceObject(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PriceObject?> {
            return arrayOfNulls(size)
        }
    }
}
