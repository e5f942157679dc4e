/*
 * Lists the profile editing screens and makes each mode Parcelable by writing its constant name.
 */
package com.lorlerex.common.data.models

import android.os.Parcel
import android.os.Parcelable

enum class EditProfileMode : Parcelable {
    EDIT_PERSONAL_PROFILE, SETTINGS, PRIVACY, GENERAL, VIEWING_HISTORY;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<EditProfileMode> {
        override fun createFromParcel(parcel: Parcel): EditProfileMode {
            // The name read back must match an existing constant, or valueOf throws. A null string
            // throws at the !! check.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EditProfileMode?> {
            return arrayOfNulls(size)
        }
    }
}
