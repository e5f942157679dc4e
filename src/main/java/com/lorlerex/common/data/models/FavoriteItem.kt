/*
 * Stores a favourite item as a Room row in the favorites table and exposes it through the
 * HomeModel interface and as a Playable. The HomeModel getters map the stored columns,
 * substituting empty strings or zero where values are missing. toPlayable copies the same fields
 * so a favourite can be handled as playable content.
 */
package com.lorlerex.common.data.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lorlerex.common.data.models.entities.HomeModel
import com.lorlerex.common.data.models.general.Rating
import org.threeten.bp.ZonedDateTime

/**
 * The caller supplies id as the primary key; it is not generated. ZonedDateTime, List and Pair
 * columns are not plain SQLite types, so Room needs type converters to store them.
 */
@Entity(tableName = "favorites")
class FavoriteItem(

    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = false)
    val id: String,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "description")
    val description: String?,

    @ColumnInfo(name = "year")
    val year: String?,

    @ColumnInfo(name = "duration")
    val duration: Int?,

    @ColumnInfo(name = "thumbnail")
    val thumbnail: String?,

    @ColumnInfo(name = "portraitImage")
    val portraitImage: String?,

    @ColumnInfo(name = "backgroundImage")
    val backgroundItemImage: String?,

    @ColumnInfo(name = "channelId")
    val channelItemId: String?,

    @ColumnInfo(name = "ratingName")
    val ratingName: String?,

    @ColumnInfo(name = "ratingId")
    val ratingId: Int?,

    @ColumnInfo(name = "startTime")
    val startTime: ZonedDateTime?,

    @ColumnInfo(name = "endTime")
    val endTime: ZonedDateTime?,

    @ColumnInfo(name = "genres")
    val genres: List<String>?,

    @ColumnInfo(name = "playbillSeriesSeasonAndNumber")
    val playbillSeriesSeasonAndNumber: Pair<Int, Int>?,

    @ColumnInfo(name = "bookmarkPosition")
    var bookmarkPosition: Long?,

    @ColumnInfo(name = "itemType")
    val itemType: ItemType,

    @ColumnInfo(name = "order")
    val order: Int?,

    @ColumnInfo(name = "averageScore")
    val averageScore: String?

) : HomeModel {

    override val channelId: String? get() = channelItemId

    override val entiryName: String get() = name

    override val entiryIntroduce: String? get() = description

    /**
     * Both wide-image getters fall back to an empty string when no thumbnail is stored.
     */
    override val fullWidthPoster: String get() = thumbnail ?: ""

    override val entiryBigPicture: String get() = thumbnail ?: ""

    override val entiryPoster: String get() = portraitImage ?: ""

    override val entityId: String get() = id

    override val timeStart: ZonedDateTime? get() = startTime

    override val timeEnd: ZonedDateTime? get() = endTime

    /**
     * Every favourite reports entity type 1, whatever its itemType.
     */
    override val entityType: Int get() = 1

    /**
     * A missing rating id becomes 0 while the name stays nullable. For example, rating id null and
     * name null give Rating(ID 0, name null).
     */
    override val currentRating: Rating get() = Rating(ID = ratingId ?: 0, name = ratingName)

    /**
     * Images go through the HomeModel getters. A missing thumbnail or portrait image therefore
     * reaches the Playable as an empty string, while backgroundImage is passed as stored and may
     * stay null.
     */
    fun toPlayable(): Playable {
        return Playable(
            id = id,
            name = entiryName,
            type = itemType,
            description = description,
            thumbnail = fullWidthPoster,
            backgroundImage = backgroundItemImage,
            portraitPicture = entiryPoster,
            year = year,
            channelId = channelItemId,
            duration = duration,
            genres = genres,
            ratingName = ratingName,
            ratingId = ratingId,
            startTime = startTime,
            endTime = endTime,
            averageScore = averageScore,
            bookmarkPosition = bookmarkPosition,
            order = order,
            playbillSeriesSeasonAndNumber = playbillSeriesSeasonAndNumber
        )
    }
}
