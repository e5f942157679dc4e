/*
 * Holds optional version strings for each kind of personal data, plus a list of extra named
 * parameters. Jackson fills it from JSON by the property names shown. It crosses Android process
 * boundaries as a Parcelable. writeToParcel and createFromParcel must handle the fields in exactly
 * the same order.
 */
package com.lorlerex.common.data.models.general

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class PersonalDataVersion(
    @JsonProperty("channel")    val channel: String? = null,
    @JsonProperty("bookmark")   val bookmark: String? = null,
    @JsonProperty("favorite")   val favorite: String? = null,
    @JsonProperty("preFavorite")   val preFavorite: String? = null,
    @JsonProperty("lock")       val lock: String? = null,
    @JsonProperty("preLock")    val preLock: String? = null,
    @JsonProperty("reminder")   val reminder: String? = null,
    @JsonProperty("profile")    val profile : String? = null,
    @JsonProperty("stbFileVersion") val stbFileVersion: String? = null,
    @JsonProperty("pvrVersion") val pvrVersion : String? = null,
    @JsonProperty("extensionFields") val extensionFields : List<NamedParameter>? = null
) : Parcelable {

    /**
     * The ten strings go first, in constructor order, because createFromParcel reads them back
     * positionally. Swapping any two writes would silently swap their values on the reading side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channel)
        parcel.writeString(bookmark)
        parcel.writeString(favorite)
        parcel.writeString(preFavorite)
        parcel.writeString(lock)
        parcel.writeString(preLock)
        parcel.writeString(reminder)
        parcel.writeString(profile)
        parcel.writeString(stbFileVersion)
        parcel.writeString(pvrVersion)
        // A 0 marks a null list. A 1 is followed by the count and then each element. This keeps an
        // empty list (1, 0) distinct from null on round trip.
        if (extensionFields == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(extensionFields.size)
            for (field in extensionFields) {
                field.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the Parcelable factory through this field, so the companion must keep the
     * name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<PersonalDataVersion> {
        override fun createFromParcel(parcel: Parcel): PersonalDataVersion {
            return PersonalDataVersion(
                 parcel.readString(),
                 parcel.readString(),
                 parcel.readString(),
                 parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                 parcel.readString(),
                 parcel.readString(),
                if (parcel.readInt() == 0) { null }
                else {
                    val size = parcel.readInt()
                    val fields = ArrayList<NamedParameter>(size)
                    // The loop uses a half-open range, so a size of 2 reads elements 0 and 1. A
                    // size of 0 reads nothing and gives an empty list.
                    for (i in 0..<size) {
                        fields.add(kotlinx.parcelize.parcelableCreator<NamedParameter>().createFromParcel(parcel))
                    }
                    fields
                })
        }

        override fun newArray(size: Int): Array<PersonalDataVersion?> {
            return arrayOfNulls(size)
        }
    }
}
