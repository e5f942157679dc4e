/*
 * Stores a bookmarked item as one row of the Room "bookmarks" table and exposes that row through
 * the HomeModel interface. Most HomeModel properties read straight from a column. Null image and
 * rating values are replaced by defaults so the non-null properties always have a value.
 * toPlayable copies the row's columns into a Playable.
 */
package com.lorlerex.common.data.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.lorlerex.common.data.models.entities.HomeModel
import com.lorlerex.common.data.models.general.Rating

import org.threeten.bp.ZonedDateTime

/**
 * Room creates no id here, so the caller must supply a unique one. Room can store the
 * ZonedDateTime, List, Pair and ItemType columns only through type converters registered on the
 * database. bookmarkPosition is the only field that can be reassigned after construction.
 */
@Entity(tableName = "bookmarks")
class BookmarkDbItem(
        @ColumnInfo(name = "id") @PrimaryKey(autoGenerate = false) val id: String,
        @ColumnInfo(name = "name") val name: String,
        @ColumnInfo(name = "description") val description: String?,
        @ColumnInfo(name = "year") val year: String?,
        @ColumnInfo(name = "duration") val duration: Int?,
        @ColumnInfo(name = "thumbnail") val thumbnail: String?,
        @ColumnInfo(name = "backgroundImage") val backgroundItemImage: String?,
        @ColumnInfo(name = "portraitImage") val portraitImage: String?,
        @ColumnInfo(name = "channelId") val channelItemId: String?,
        @ColumnInfo(name = "ratingName") val ratingName: String?,
        @ColumnInfo(name = "ratingId") val ratingId: Int?,
        @ColumnInfo(name = "startTime") val startTime: ZonedDateTime?,
        @ColumnInfo(name = "endTime") val endTime: ZonedDateTime?,
        @ColumnInfo(name = "genres") val genres: List<String>?,
        @ColumnInfo(name = "playbillSeriesSeasonAndNumber") val playbillSeriesSeasonAndNumber: Pair<Int, Int>?,
        @ColumnInfo(name = "bookmarkPosition") var bookmarkPosition: Long?,
        @ColumnInfo(name = "itemType") val itemType: ItemType,
        @ColumnInfo(name = "order") val order: Int?,
        @ColumnInfo(name = "averageScore") val averageScore: String?

):HomeModel {
        /**
         * Fixed value for every bookmark: whatever reads entityType sees 1, whatever the itemType
         * is.
         */
        override val entityType: Int
                get() = 1

        override val entityId: String
                get() = id

        override val entiryName: String
                get() = name

        override val entiryIntroduce: String?
                get() = description

        /**
         * entiryPoster, entiryBigPicture and fullWidthPoster all read thumbnail. A null thumbnail
         * yields "", never null, so these non-null String properties are always satisfied.
         */
        override val entiryPoster: String
                get() = thumbnail ?: ""

        override val entiryBigPicture: String
                get() = thumbnail ?: ""

        override val fullWidthPoster: String
                get() = thumbnail ?: ""

        override val channelId: String?
                get() = channelItemId

        /**
         * A missing ratingId becomes 0 while ratingName passes through as is, so a row with no
         * rating still yields a Rating. A new Rating is built on every read.
         */
        override val currentRating: Rating
                get() = Rating(ratingId
                ?: 0, name = ratingName)

        override val timeStart: ZonedDateTime?
                get() = startTime

        override val timeEnd: ZonedDateTime?
                get() = endTime

        /**
         * Maps each column to the matching Playable argument. thumbnail goes through
         * fullWidthPoster, so a null thumbnail becomes "", while backgroundImage and
         * portraitPicture keep their nulls. Any Playable parameters not named here stay at their
         * defaults.
         */
        fun toPlayable() =
                Playable(
                        id = id,
                        name = entiryName,
                        description = description,
                        thumbnail = fullWidthPoster,
                        backgroundImage = backgroundItemImage,
                        portraitPicture = portraitImage,
                        year = year,
                        channelId = channelItemId,
                        duration = duration,
                        genres = genres,
                        ratingName = ratingName,
                        ratingId = ratingId,
                        startTime = startTime,
                        endTime = endTime,
                        bookmarkPosition = bookmarkPosition,
                        averageScore = averageScore,
                        type = itemType,
                        order = order,
                        playbillSeriesSeasonAndNumber = playbillSeriesSeasonAndNumber
                )


}
