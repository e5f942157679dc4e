/*
 * Holds one scheduled program on a channel as a Room row in the "playbills" table, which can also
 * be passed through a Parcel and shown through the HomeModel interface. The time checks compare a
 * moment against startTime and endTime. The HomeModel getters and toPlayable map the stored
 * columns onto other models. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * exactly the same order, and each nullable Int or Boolean is sent as a presence flag followed by
 * its value.
 */
package com.lorlerex.common.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

import com.lorlerex.common.data.models.entities.HomeModel
import com.lorlerex.common.data.models.general.Rating

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * Each row must reference an existing ChannelItem id, and deleting that channel also deletes its
 * playbills through CASCADE. The index on channelId keeps lookups by channel, and the cascade
 * checks, from scanning the whole table.
 */
@Entity(tableName = "playbills", foreignKeys = [ForeignKey(entity = ChannelItem::class, parentColumns = ["id"], childColumns = ["channelId"], onDelete = ForeignKey.CASCADE)], indices = [Index("channelId")])
data class PlayBillItem(
        @ColumnInfo(name = "id")
        @PrimaryKey(autoGenerate = false)
        val id:String,
        @ColumnInfo(name = "name")
        val name : String,
        @ColumnInfo(name = "genres")
        val genres: String?,
        @ColumnInfo(name = "channelId")
        override val channelId: String,
        @ColumnInfo(name = "startTime")
        val startTime : ZonedDateTime,
        @ColumnInfo(name = "endTime")
        val endTime : ZonedDateTime,
        @ColumnInfo(name = "hasReplayTv")
        val hasReplayTv : Boolean,
        @ColumnInfo(name = "isFillProgram")
        val isFillProgram: Int = 0,
        @ColumnInfo(name = "ratingId")
        val ratingId: Int?,
        @ColumnInfo(name = "ratingName")
        val ratingName : String?,
        @ColumnInfo(name = "seriesId")
        val seriesId: String?,
        @ColumnInfo(name = "description")
        val description: String,
        @ColumnInfo(name = "posterUrl")
        val posterUrl : String?,
        @ColumnInfo(name = "thumbnail")
        val thumbnail: String?,
        @ColumnInfo(name = "reminder")
        val reminder : Boolean?,
        @ColumnInfo(name = "record")
        val record: Boolean? = false,
        @ColumnInfo(name = "fromCache")
        val fromCache: Boolean? = false,
        @ColumnInfo(name = "playbillSeriesSeasonAndNumber")
        val playbillSeasonAndEpisodeNumber : Pair<Int,Int>?=null,
        @ColumnInfo(name = "hasAvailableStats")
        val hasAvailableStats:Boolean = false
): Parcelable, HomeModel {

    // These delegates are marked ignored, so Room neither stores nor reads them. Each value is
    // computed once per instance, on first access, from the zoned time's instant.
    @delegate:Ignore val startTimeMillis by lazy { startTime.toInstant().toEpochMilli() }
    @delegate:Ignore val endTimeMillis by lazy { endTime.toInstant().toEpochMilli() }

    // The comparison is strict, so at exactly endTime this returns false while isCurrent returns
    // true.
    fun hasEnded(now:ZonedDateTime = ZonedDateTime.now()):Boolean{
        return now.compareTo(endTime) > 0
    }

    // The comparison is strict, so a program is no longer scheduled at the instant it starts.
    fun isScheduled(now:ZonedDateTime = ZonedDateTime.now()):Boolean{
        return now.compareTo(startTime) < 0
    }

    // Both ends are inclusive. For a 20:00 to 21:00 program, a now of 20:00 or 21:00 counts as
    // current, and hasEnded becomes true only after 21:00.
    fun isCurrent(now:ZonedDateTime = ZonedDateTime.now()):Boolean{
        return now <= endTime && now >= startTime
    }

    // Compares the system clock in epoch millis with the cached startTimeMillis, rather than
    // taking a now argument as the checks above do.
    fun isFuture(): Boolean {
        return System.currentTimeMillis() < startTimeMillis
    }

    // A null user rating counts as 0, so any program with a positive ratingId is locked. For
    // example, with ratingId 12 a user rating of "16" unlocks it and "6" locks it. A non-numeric
    // string makes toInt throw NumberFormatException.
    fun isLocked(userRatingId: String?): Boolean {
        return ratingId!=null && (userRatingId?.toInt() ?: 0) < ratingId
    }

    override val entiryName: String
        get() = name

    // Counts whole minutes and truncates any remainder, so 20:00 to 21:29:59 gives 89. An endTime
    // before startTime gives a negative value.
    override val durationInMinutes: Int?
        get() = startTime.until(endTime, ChronoUnit.MINUTES).toInt()

    override val entityType: Int
        get() = 1

    override val entiryIntroduce: String
        get() = description!!

    override val timeStart: ZonedDateTime
        get() = startTime

    override val timeEnd: ZonedDateTime
        get() = endTime

    // Both picture getters fall back to an empty string when posterUrl is null.
    override val entiryBigPicture: String
        get() = posterUrl ?: ""

    override val entiryPoster: String
        get() = posterUrl ?: ""

    override val entityId: String
        get() = id

    // A Rating is built even when no rating is stored, using id 0 in that case.
    override val currentRating: Rating?
        get() = Rating(ratingId ?: 0, name = ratingName)

    override val fullWidthPoster: String?
        get() = this.thumbnail ?: ""

    // isFillProgram is a code rather than a flag. The value 1 sets isFillProgram, 2 sets isReplay,
    // and any other value leaves both false.
    fun toPlayable(): Playable {
        return Playable(id = id,
                name = entiryName,
                type = ItemType.PROGRAM,
                description = description,
                thumbnail = fullWidthPoster,
                portraitPicture = entiryPoster,
                channelId = channelId,
                startTime = startTime,
                endTime = endTime,
                duration = durationInMinutes!!,
                ratingId = ratingId,
                ratingName = ratingName,
                isFillProgram = isFillProgram == 1,
                isReplay = isFillProgram == 2,
                seriesId = seriesId,
                playbillSeriesSeasonAndNumber = playbillSeasonAndEpisodeNumber,
                hasAvailableStats = hasAvailableStats)
    }

    // A nullable Int or Boolean writes 0 when it is absent, or 1 and then its value when present.
    // So a null ratingId writes a single 0, and a ratingId of 12 writes 1 then 12.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(genres)
        parcel.writeString(channelId)
        // Both times travel as Serializable objects and are cast back to ZonedDateTime when read.
        parcel.writeSerializable(startTime)
        parcel.writeSerializable(endTime)
        parcel.writeInt(if (hasReplayTv) 1 else 0)
        parcel.writeInt(isFillProgram)
        if (ratingId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(ratingId)
        }
        parcel.writeString(ratingName)
        parcel.writeString(seriesId)
        parcel.writeString(description)
        parcel.writeString(posterUrl)
        parcel.writeString(thumbnail)
        if (reminder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (reminder) 1 else 0)
        }
        if (record == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (record) 1 else 0)
        }
        if (fromCache == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (fromCache) 1 else 0)
        }
        parcel.writeSerializable(playbillSeasonAndEpisodeNumber)
        parcel.writeInt(if (hasAvailableStats) 1 else 0)
    }

    // Returns 0 because no file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayBillItem> {
        /**
         * Arguments are read in declaration order, mirroring writeToParcel. Reading the non-null
         * strings with !! throws if the parcel holds null in those positions.
         */
        override fun createFromParcel(parcel: Parcel): PlayBillItem {
            return PlayBillItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readSerializable() as ZonedDateTime,
                    parcel.readSerializable() as ZonedDateTime,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt().let {
                        // The value is read only when the presence flag is non-zero, which keeps
                        // the later reads aligned with what was written.
                        if(it == 0) null else parcel.readInt()
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let {
                        if(it == 0) null else parcel.readInt() != 0
                    },
                    parcel.readInt().let {
                        if(it == 0) null else parcel.readInt() != 0
                    },
                    parcel.readInt().let {
                        if(it == 0) null else parcel.readInt() != 0
                    },
                    parcel.readSerializable() as Pair<Int,Int>?,
                    parcel.readInt()!=0
            )
        }

        /**
         * Returns an array filled with nulls that the Parcel framework then fills in.
         */
        override fun newArray(size: Int): Array<PlayBillItem?> {
            return arrayOfNulls(size)
        }
    }
}
