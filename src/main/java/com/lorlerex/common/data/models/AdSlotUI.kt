/*
 * Parcelable pair of an ad string list and a slot number; writeToParcel writes the list and then
 * the int, and Creator reads them back in that same order, so both sides must change together.
 */
package com.lorlerex.common.data.models

import android.os.Parcel
import android.os.Parcelable

data class AdSlotUI(val ads: List<String>, val slot: Int) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(ads)
        dest.writeInt(slot)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AdSlotUI> {
        override fun createFromParcel(parcel: Parcel): AdSlotUI =
            AdSlotUI(parcel.createStringArrayList(), parcel.readInt())

        override fun newArray(size: Int): Array<AdSlotUI?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdSlotUI> = Creator()
    }
}
