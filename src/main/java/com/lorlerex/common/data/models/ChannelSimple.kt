/*
 * Carries a lightweight channel view, such as the one ChannelItem.toChannelSimple builds, between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor use the same field
 * order, so any added or moved field must change both.
 */
package com.lorlerex.common.data.models

import android.os.Parcel
import android.os.Parcelable

data class ChannelSimple(
	val id: String,
	val name: String,
	val logo: String?,
	val supportsCatchup: Boolean = false,
	val codename: String? = null,
	val isSubscribed: Boolean? = null,
	val isFavorite: Boolean? = null,
	val externalId: String? = null,
	val dvrId: String? = null,
    val number: String? = null,
	/** The channel's parental lock flag. */
	val isLocked: Boolean? = null,
) : Parcelable {
	// Nullable booleans are stored as a presence flag followed by the value.
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.readString(),
		parcel.readInt().let { it != 0 },
		parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() == 0) null else parcel.readInt() != 0
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(name)
		parcel.writeString(logo)
		// supportsCatchup is non-null, so a single int (1 or 0) is enough and needs no presence
		// flag.
		parcel.writeInt(if (supportsCatchup) 1 else 0)
		parcel.writeString(codename)
		// Example: isSubscribed = true is stored as 1, 1, while null is stored as a single 0.
		isSubscribed.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
		isFavorite.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }
		parcel.writeString(externalId)
		parcel.writeString(dvrId)
        parcel.writeString(number)
		// isLocked is a val, so it smart-casts to Boolean inside the else branch; this is the last
		// value the constructor reads.
		if (isLocked == null) parcel.writeInt(0) else {
			parcel.writeInt(1)
			parcel.writeInt(if (isLocked) 1 else 0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * CREATOR is the name Android requires for the factory that rebuilds instances from a Parcel.
	 */
	companion object CREATOR : Parcelable.Creator<ChannelSimple> {
		override fun createFromParcel(parcel: Parcel): ChannelSimple {
			return ChannelSimple(parcel)
		}

		override fun newArray(size: Int): Array<ChannelSimple?> {
			return arrayOfNulls(size)
		}
	}


}
