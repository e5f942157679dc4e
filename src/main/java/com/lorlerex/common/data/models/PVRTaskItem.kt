/*
 * Holds a recording task as a Room row in the "pvrtasks" table and as a Parcelable that can be
 * passed between Android components. The object can also be converted into a Playable of type
 * RECORD. writeToParcel and CREATOR.createFromParcel read and write the fields in one fixed order,
 * so both must change together.
 */
package com.lorlerex.common.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.ZonedDateTime

/**
 * The id is supplied by the caller rather than generated by Room, so inserting two tasks with the
 * same id collides on the primary key.
 */
@Entity(tableName = "pvrtasks")
data class PVRTaskItem(
        @PrimaryKey(autoGenerate = false)
        @ColumnInfo(name = "id")
        val id: String,
        @ColumnInfo(name = "channelId")
        val channelId: String?,
        @ColumnInfo(name = "channelLogo")
        val channelLogo: String?,
        @ColumnInfo(name = "channelName")
        val channelName: String?,
        @ColumnInfo(name = "seriesId")
        val seriesId: String?,
        @ColumnInfo(name = "status")
        val status: String?,
        @ColumnInfo(name = "childPVRIds")
        val childPVRIds: List<String>?,
        @ColumnInfo(name = "playbillId")
        val playbillId: String?,
        @ColumnInfo(name = "policyType")
        var policyType: String?,
        @ColumnInfo(name = "periodicId")
        var periodicId: String?,
        @ColumnInfo(name = "name")
        val name: String?,
        @ColumnInfo(name = "startTime")
        val startTime: ZonedDateTime?,
        @ColumnInfo(name = "endTime")
        val endTime: ZonedDateTime?,
        @ColumnInfo(name = "isSeriesRecording")
        val isSeriesRecording: Boolean,
        @ColumnInfo(name = "poster")
        val poster: String?,
        @ColumnInfo(name = "fileId")
        val fileId: String?
) : Parcelable {

    /**
     * Both checks are exact, case-sensitive string matches, so a null policyType or status yields
     * false.
     */
    fun shouldBeAvailableOnHome(): Boolean {
        return policyType == "PlaybillBased" && status == "SUCCESS"
    }

    fun toPlayable(): Playable {
        // Null text fields fall back to "" (playbillId becomes the id, name, and the channel id
        // and name), while fileId, the times and the logo stay nullable. The poster fills both
        // portraitPicture and thumbnail.
        return Playable(
            id = playbillId ?: "",
            taskId = id,
            fileId = fileId,
            name = name ?: "",
            type = ItemType.RECORD,
            portraitPicture = poster,
            channelId = channelId,
            channel = ChannelSimple(id = channelId ?: "", name = channelName ?: "", logo = channelLogo),
            startTime = startTime,
            endTime = endTime,
            thumbnail = poster
        )

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(channelId)
        parcel.writeString(channelLogo)
        parcel.writeString(channelName)
        parcel.writeString(seriesId)
        parcel.writeString(status)
        // A null list is written in a form that createStringArrayList reads back as null.
        parcel.writeStringList(childPVRIds)
        parcel.writeString(playbillId)
        parcel.writeString(policyType)
        parcel.writeString(periodicId)
        parcel.writeString(name)
        // The times go through Java serialization, so they are read back with readSerializable and
        // a cast.
        parcel.writeSerializable(startTime)
        parcel.writeSerializable(endTime)
        // The Boolean is stored as 1 or 0, and any nonzero value reads back as true.
        parcel.writeInt(if (isSeriesRecording) 1 else 0)
        parcel.writeString(poster)
        parcel.writeString(fileId)
    }

    companion object CREATOR : Parcelable.Creator<PVRTaskItem> {
        /**
         * Reads the values back in exactly the order writeToParcel wrote them. The !! on the first
         * readString throws if a parcel holds a null id.
         */
        override fun createFromParcel(parcel: Parcel) =
                PVRTaskItem(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readSerializable() as ZonedDateTime?,
                        parcel.readSerializable() as ZonedDateTime?,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString()
                )

        override fun newArray(i: Int) = arrayOfNulls<PVRTaskItem>(i)
    }
}
