/*
 * Holds a device's details for display and lets Android pass them between components through a
 * Parcel. The Parcel constructor and writeToParcel must keep the same field order: two strings,
 * four flag-prefixed ints, three strings, two serialized ZonedDateTime values, then one
 * flag-prefixed int. CREATOR rebuilds each instance through the Parcel constructor.
 */
package com.lorlerex.common.data.models.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import org.threeten.bp.ZonedDateTime

data class DeviceInfoUI(
    val id: String? = null,
    val guid: String? = null,
    val companyId: Int? = null,
    val subscriberId: Int? = null,
    val type: Int? = null,
    @DrawableRes
    val typeIcon: Int? = null,
    val name: String? = null,
    val os: String? = null,
    val version: String? = null,
    val created: ZonedDateTime? = null,
    val updated: ZonedDateTime? = null,
    val onlineState: Int? = null
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. For each nullable int it reads
     * the flag first and reads a value only when the flag is nonzero, so companyId 7 consumes 1
     * then 7, while a null companyId consumes just 0.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readString(),
        guid = parcel.readString(),
        companyId = if (parcel.readInt() == 0) null else parcel.readInt(),
        subscriberId = if (parcel.readInt() == 0) null else parcel.readInt(),
        type = if (parcel.readInt() == 0) null else parcel.readInt(),
        typeIcon = if (parcel.readInt() == 0) null else parcel.readInt(),
        name = parcel.readString(),
        os = parcel.readString(),
        version = parcel.readString(),
        created = parcel.readSerializable() as ZonedDateTime?,
        updated = parcel.readSerializable() as ZonedDateTime?,
        onlineState = if (parcel.readInt() == 0) null else parcel.readInt()
    )

    // Nullable ints are written as a presence flag (0 or 1) followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(guid)
        if (companyId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(companyId)
        }
        if (subscriberId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subscriberId)
        }
        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(type)
        }
        if (typeIcon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(typeIcon)
        }
        dest.writeString(name)
        dest.writeString(os)
        dest.writeString(version)
        // The timestamps go through Java serialization, so a null is written and read back as
        // null, and the constructor casts the result back to ZonedDateTime?.
        dest.writeSerializable(created)
        dest.writeSerializable(updated)
        if (onlineState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(onlineState)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceInfoUI> {
            override fun createFromParcel(parcel: Parcel): DeviceInfoUI {
                return DeviceInfoUI(parcel)
            }

            override fun newArray(size: Int): Array<DeviceInfoUI?> {
                return arrayOfNulls(size)
            }
        }
    }
}
