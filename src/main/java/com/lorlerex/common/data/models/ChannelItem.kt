/*
 * Describes one channel as a row of the Room table "channels", with JsonProperty names for Jackson
 * mapping, and lets it pass between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor form one hand-written format: each field is written and read back in the same
 * order, so the two must change together. toChannelSimple gives a reduced ChannelSimple view that
 * holds only the id, name and logo.
 */
package com.lorlerex.common.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fasterxml.jackson.annotation.JsonProperty

@Entity(tableName = "channels")
data class ChannelItem(
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = false)
    val id: String,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "logoUrl")
    val logoUrl: String? = null,
    @JsonProperty("subjectIDs")
    val subjectIDs: List<String>? = null,
    @JsonProperty("blockedNetworks")
    val blockedNetworks: List<Int>? = null,
    @JsonProperty("isPPV")
    val isPPV: Boolean? = null,
    @JsonProperty("isFree")
    val isFree: Boolean? = null,
    @ColumnInfo(name = "isCMAF")
    val isCMAF: Boolean? = null,
    @ColumnInfo(name = "isMultiview")
    val isMultiview: Boolean? = null,
    @ColumnInfo(name = "camerasIds")
    val camerasIds: Map<String, String>? = null,
    @ColumnInfo(name = "ottPhysicalChannelId")
    val ottPhysicalChannelId: String? = null
) : Parcelable {
    /**
     * Copies id, name and logoUrl by position; every other ChannelSimple field keeps its default,
     * so supportsCatchup is false and the rest are null.
     */
    fun toChannelSimple() = ChannelSimple(
        id, name, logoUrl
    )

    // Nullable values are stored as a presence flag followed by the value.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readInt().takeIf { it != 0 }?.let {
            // The size follows the presence flag, so an empty list comes back as an empty list,
            // not null. Example: [5, 7] is stored as 1, 2, 5, 7.
            val size = parcel.readInt()
            ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } }
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt().takeIf { it != 0 }?.let {
            val size = parcel.readInt()
            // A LinkedHashMap keeps the entries in the order they were written.
            LinkedHashMap<String, String>(size).apply { repeat(size) { put(parcel.readString()!!, parcel.readString()!!) } }
        },
        parcel.readString(),
    )

    /**
     * The write order must match the Parcel constructor exactly; a reordered or added field shifts
     * every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(logoUrl)
        parcel.writeStringList(subjectIDs)
        blockedNetworks.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { parcel.writeInt(it) }
            }
        }
        // Example: false is stored as 1, 0, while null is stored as a single 0.
        isPPV.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } }
        isFree.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } }
        isCMAF.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } }
        isMultiview.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } }
        camerasIds.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach {
                    parcel.writeString(it.key)
                    parcel.writeString(it.value)
                }
            }
        }
        parcel.writeString(ottPhysicalChannelId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ChannelItem> {
        override fun createFromParcel(parcel: Parcel): ChannelItem {
            return ChannelItem(parcel)
        }

        override fun newArray(size: Int): Array<ChannelItem?> {
            return arrayOfNulls(size)
        }
    }
}
