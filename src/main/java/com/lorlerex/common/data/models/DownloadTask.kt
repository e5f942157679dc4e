/*
 * Stores one download as a Room row in the "downloads" table, keyed by the caller-supplied
 * playableId, and lets the same object travel between Android components as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in exactly the same order.
 * Each nullable Int, Long, enum and embedded trigger is preceded by a presence int, while nullable
 * strings and dates rely on the Parcel's own null handling. The class also fills the HomeModel
 * properties from its own fields or fixed values, and toPlayable maps it to a Playable for
 * playback.
 */
package com.lorlerex.common.data.models

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lorlerex.common.data.models.entities.HomeModel
import com.lorlerex.common.data.models.general.DownloadType
import com.lorlerex.common.data.models.general.GetLicenseTrigger
import com.lorlerex.common.data.models.general.Rating
import org.threeten.bp.ZonedDateTime
import java.io.File

@Entity(tableName = "downloads")
data class DownloadTask(
    @ColumnInfo(name = "id") @PrimaryKey(autoGenerate = false) val playableId: String,
    @ColumnInfo(name = "contentId") var contentId: String? = null,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "status") var status: Int,
    @ColumnInfo(name = "description") val description: String,
    @ColumnInfo(name = "duration") var duration: Int?,
    @ColumnInfo(name = "downloadedDuration") var downloadedDuration: Int? = null,
    @ColumnInfo(name = "downloadPath") val downloadPath: String,
    @ColumnInfo(name = "localServerUrl") var localServerUrl: String? = null,
    @ColumnInfo(name = "url") val url: String = "",
    @ColumnInfo(name = "bookmarkPos") var bookmarkPos: Long? = null,
    @ColumnInfo(name = "bookmarkPercentage") var bookmarkPercentage: Int? = null,
    @ColumnInfo(name = "insertTime") val insertTime: ZonedDateTime,
    @ColumnInfo(name = "mediaId") override val mediaId: String = "",
    @ColumnInfo(name = "productId") val productId: String? = "",
    @ColumnInfo(name = "entitlementEndTime") var entitlementEndTime: ZonedDateTime? = null,
    @Embedded var licenseTrigger: GetLicenseTrigger? = null,
    @ColumnInfo(name = "jSessionId") var jSessionId: String? = null,
    @ColumnInfo(name = "downloadType") var downloadType: DownloadType? = null,
    @ColumnInfo(name = "progress") var progress: Int? = null,
    @ColumnInfo(name = "startTime") var startTime: ZonedDateTime? = null,
    @ColumnInfo(name = "endTime") var endTime: ZonedDateTime? = null,
    @ColumnInfo(name = "channel") var channel: String? = null,
    @ColumnInfo(name = "clearKey") var clearKey: String? = null,
    @ColumnInfo(name = "poster") var poster: String? = null,
    @ColumnInfo(name = "genres") var genres: List<String>? = null,
    @ColumnInfo(name = "year") var year: String? = null,
    @ColumnInfo(name = "parentalRating") var parentalRating: Int? = null,
    @ColumnInfo(name = "savedPosterPath") var savedPosterPath: String? = null,
    @ColumnInfo(name = "size") var size: Long? = null
) : Parcelable, HomeModel {
    // These are the values kept in the status column. Because status is a plain Int, Room does not
    // restrict it to these six codes.
    companion object {
        const val STATUS_DOWNLOADING: Int = 0
        const val STATUS_PAUSED: Int = 1
        const val STATUS_WAITING: Int = 2
        const val STATUS_DOWNLOADED: Int = 3
        const val STATUS_ERROR: Int = 4
        const val STATUS_CANCELED: Int = 5

        @JvmField
        val CREATOR = object : Parcelable.Creator<DownloadTask> {
            override fun createFromParcel(parcel: Parcel): DownloadTask {
                // Arguments are read in writeToParcel's write order. For example, duration 90 is
                // written as 1 then 90, and read back as flag 1 followed by readInt() = 90. A null
                // duration writes only 0, so no value int is consumed. If a non-null string field
                // arrives as null, a NullPointerException is thrown, and insertTime is cast
                // without a null allowance.
                return DownloadTask(
                    parcel.readString() ?: throw NullPointerException(),
                    parcel.readString() ,
                    parcel.readString() ?: throw NullPointerException(),
                    parcel.readInt(),
                    parcel.readString() ?: throw NullPointerException(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString() ?: throw NullPointerException(),
                    parcel.readString(),
                    parcel.readString() ?: throw NullPointerException(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readSerializable() as ZonedDateTime,
                    parcel.readString() ?: throw NullPointerException(),
                    parcel.readString(),
                    parcel.readSerializable() as ZonedDateTime?,
                    if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<GetLicenseTrigger>().createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else DownloadType.valueOf(
                        parcel.readString() ?: throw NullPointerException()
                    ),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readSerializable() as ZonedDateTime?,
                    parcel.readSerializable() as ZonedDateTime?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            // Returns an array of nulls that the framework fills when unparcelling a list or array
            // of tasks.
            override fun newArray(size: Int): Array<DownloadTask?> {
                return arrayOfNulls(size)
            }
        }
    }

    override val entityId: String
        get() = playableId

    override val entiryName: String
        get() = title

    override val entiryIntroduce: String
        get() = description

    // Unlike entiryBigPicture, this always returns an empty string, even when a poster URL or a
    // saved poster file exists.
    override val entiryPoster: String
        get() = ""

    override val entiryBigPicture: String
        get() = "file://$downloadPath/images/$playableId.jpg"

    override val entityType: Int
        get() = 0

    override val currentRating: Rating?
        get() = null

    override val channelId: String?
        get() = channel

    override val timeStart: ZonedDateTime?
        get() = null

    override val timeEnd: ZonedDateTime?
        get() = null

    override val fullWidthPoster: String?
        get() = ""

    // A null entitlementEndTime returns false, so a task without an end time never counts as
    // expired. An end time equal to now is not before now, so it also returns false.
    fun hasExpired(): Boolean {
        return entitlementEndTime?.isBefore(ZonedDateTime.now()) ?: false
    }
    // Only catalogue and bookmark fields are copied. The type is always MOVIE, and download state
    // such as status, progress, url and localServerUrl does not reach the Playable.
    fun toPlayable(): Playable {
        return Playable(
            id = playableId,
            name = title,
            type = ItemType.MOVIE,
            description = description,
            year = year,
            duration = duration,
            portraitPicture = poster,
            smallPoster = if (savedPosterPath != null) File(savedPosterPath!!) else null,
            size = size,
            ratingId = parentalRating,
            genres = genres,
            contentId = contentId,
            mediaId = mediaId,
            bookmarkPosition = bookmarkPos,
            bookmarkPercentage = bookmarkPercentage
        )
    }


    // Nullable values are preceded by a presence flag: 0 for null, 1 for a value.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Any field added, removed or reordered here must change in createFromParcel at the same
        // position, or every later field is read from the wrong bytes.
        dest.writeString(playableId)
        dest.writeString(contentId)
        dest.writeString(title)
        dest.writeInt(status)
        dest.writeString(description)
        duration?.let { dest.writeInt(1)
            dest.writeInt(duration!!) } ?: dest.writeInt(0)
        downloadedDuration?.let { dest.writeInt(1)
            dest.writeInt(downloadedDuration!!) } ?: dest.writeInt(0)
        dest.writeString(downloadPath)
        dest.writeString(localServerUrl)
        dest.writeString(url)
        bookmarkPos?.let { dest.writeInt(1)
            dest.writeLong(bookmarkPos!!) } ?: dest.writeInt(0)
        bookmarkPercentage?.let { dest.writeInt(1)
            dest.writeInt(bookmarkPercentage!!) } ?: dest.writeInt(0)
        dest.writeSerializable(insertTime)
        dest.writeString(mediaId)
        dest.writeString(productId)
        dest.writeSerializable(entitlementEndTime)
        // The trigger writes its own fields after the presence flag, and createFromParcel reads
        // them back with the parcelize creator for GetLicenseTrigger.
        licenseTrigger?.let { triggers -> dest.writeInt(1)
            triggers.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(jSessionId)
        // The enum is written by name, and the reader rebuilds it with valueOf, which throws if
        // the name matches no DownloadType constant.
        downloadType?.let { dest.writeInt(1); dest.writeString(downloadType?.name)} ?: dest.writeInt(0)
        progress?.let { dest.writeInt(1); dest.writeInt(progress!!)} ?: dest.writeInt(0)
        dest.writeSerializable(startTime)
        dest.writeSerializable(endTime)
        dest.writeString(channel)
        dest.writeString(clearKey)
        dest.writeString(poster)
        // When genres is null, writeStringList records a length of -1, and createStringArrayList
        // returns null for it, so no presence flag is needed.
        dest.writeStringList(genres)
        dest.writeString(year)
        parentalRating?.let { dest.writeInt(1); dest.writeInt(parentalRating!!)} ?: dest.writeInt(0)
        dest.writeString(savedPosterPath)
        size?.let { dest.writeInt(1); dest.writeLong(size!!)} ?: dest.writeInt(0)
    }

    // Returns 0 because the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

}
