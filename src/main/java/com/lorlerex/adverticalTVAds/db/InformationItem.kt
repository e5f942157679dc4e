/*
 * Room row holding one access token, keyed by the token string itself, and made Parcelable by
 * writing and reading that single string.
 */
package com.lorlerex.adverticalTVAds.db

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "informationItem")
data class InformationItem(
    @PrimaryKey val token: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InformationItem> = object : Parcelable.Creator<InformationItem> {
            // Reads the string back in the order writeToParcel wrote it; a null string throws
            // NullPointerException at the !!.
            override fun createFromParcel(parcel: Parcel): InformationItem = InformationItem(parcel.readString()!!)

            override fun newArray(size: Int): Array<InformationItem?> = arrayOfNulls(size)
        }
    }
}
