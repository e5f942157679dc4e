/*
 * Holds an optional list of NamedParameter extension fields that Jackson maps from JSON, and makes
 * it Parcelable so it can be passed between Android components. writeToParcel and
 * Creator.createFromParcel must keep the same field order.
 */
package com.lorlerex.common.data.models.general

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class MarketInfo(
    @JsonProperty("extensionFields")
    val extensionFields:List<NamedParameter>?=null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the list is present
        if (extensionFields == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count is written before the items so the reader knows how many elements follow.
            // An empty list writes flag 1 and size 0.
            dest.writeInt(extensionFields.size)
            extensionFields.forEach {
                it.writeToParcel(dest,flags)
            }
        }


    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarketInfo> = Creator()
    }

    class Creator : Parcelable.Creator<MarketInfo> {
        override fun createFromParcel(`in`: Parcel): MarketInfo {
            var readayNamedParameter: ArrayList<NamedParameter>? = null
            // Reads the presence flag first. A 0 restores null rather than an empty list, so null
            // and empty stay distinct after a round trip.
            if (`in`.readInt() == 0) {
                readayNamedParameter = null
            } else {
                val size = `in`.readInt()
                readayNamedParameter = ArrayList<NamedParameter>(size)
                for (i in 0..size - 1) {
                    readayNamedParameter.add(kotlinx.parcelize.parcelableCreator<NamedParameter>().createFromParcel(`in`))
                }
            }
          return MarketInfo(readayNamedParameter)
        }

        override fun newArray(size: Int): Array<MarketInfo?> {
            return arrayOfNulls(size)
        }

    }
}
