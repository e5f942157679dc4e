/*
 * Wraps a device list that may be null and parcels it as one unit. Each element is written and
 * read through Device's own parcel methods, so the per-field layout is defined only in Device.
 */
package com.lorlerex.common.data.models

import android.os.Parcel
import android.os.Parcelable

data class Devices(
    val clients: List<Device>?,
) : Parcelable {

    // A leading int flag tells whether the list follows; each device is written without its own flag.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The layout is a flag, a size, then the devices back to back: two devices give 1, 2,
        // device, device; an empty list gives 1, 0; a null list gives only 0.
        clients.also { if (it == null) parcel.writeInt(0) else {parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { f -> f.writeToParcel(parcel, flags) } } }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Devices> {
        override fun createFromParcel(parcel: Parcel): Devices {
            val list: ArrayList<Device>?
            if (parcel.readInt() == 0) {
                list = null
            } else {
                // Devices carry no delimiters, so this count alone decides how many records are
                // read.
                val size = parcel.readInt()
                list = ArrayList(size)
                for (i in 0 until size) {
                    // The CREATOR is called directly because each element was written by
                    // writeToParcel without class information.
                    list.add(Device.CREATOR.createFromParcel(parcel))
                }
            }
            // A null list stays null rather than becoming empty.
            return Devices(list)
        }

        override fun newArray(size: Int): Array<Devices?> {
            return arrayOfNulls(size)
        }
    }
}
