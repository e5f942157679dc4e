/*
 * Stores a program reminder as a Room row in the reminders table and carries it between Android
 * components as a Parcelable. writeToParcel and the nested Creator must stay in step: both handle
 * the fields in the same order, with the two times serialized whole and the nullable series flag
 * preceded by a presence marker. toPlayable turns a reminder into a Playable program item.
 */
package com.lorlerex.common.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.ZonedDateTime

@Entity(tableName = "reminders")
data class ReminderItem(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "contentType") val contentType: String,
    @ColumnInfo(name = "startTime") val startTime: ZonedDateTime?,
    @ColumnInfo(name = "endTime") val endTime: ZonedDateTime?,
    @ColumnInfo(name = "channelId") val channelId: String?,
    @ColumnInfo(name = "seriesId") val seriesId: String?,
    @ColumnInfo(name = "seriesReminder") val seriesReminder: Boolean? = false,
) : Parcelable {

    /**
     * Only id, name and channelId carry over; content type, times and series fields are dropped,
     * and the type is always PROGRAM.
     */
    fun toPlayable() = Playable(
        id = id,
        name = name,
        type = ItemType.PROGRAM,
        channelId = channelId,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(contentType)
        parcel.writeSerializable(startTime)
        parcel.writeSerializable(endTime)
        parcel.writeString(channelId)
        parcel.writeString(seriesId)
        // Copied to a local so the null check smart-casts it to Boolean; null writes 0, true
        // writes 1 then 1, false writes 1 then 0.
        val seriesReminder = seriesReminder
        if (seriesReminder == null) {
            parcel.writeInt(0)
        } else {
            // Presence marker followed by the value
            parcel.writeInt(1)
            parcel.writeInt(if (seriesReminder) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ReminderItem> {
        override fun createFromParcel(parcel: Parcel): ReminderItem {
            // Reads back in write order: the first three strings are asserted non-null, and the
            // series flag is null when the marker is 0, otherwise the next int gives true when
            // non-zero.
            return ReminderItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as ZonedDateTime?,
                parcel.readSerializable() as ZonedDateTime?,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ReminderItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReminderItem> = Creator()
    }
}
