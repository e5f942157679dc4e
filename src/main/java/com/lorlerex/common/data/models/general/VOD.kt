/*
 * Models one video-on-demand item as read from JSON by Jackson and exposes it to home screens
 * through the HomeModel getters, which pick pictures, name and rating out of the raw fields. Three
 * converters turn the same item into a bookmark row, a favorite row or a Playable. Each converter
 * repeats the same steps: it halves averageScore into a two-decimal string, takes the year from
 * produceDate, divides the first media file's elapseTime and the bookmark's rangeTime by 60, and
 * derives the item type from VODType. The converters read only the immutable constructor values,
 * so they can be called in any order and any number of times.
 */
package com.lorlerex.common.data.models.general

import com.lorlerex.common.data.models.BookmarkDbItem
import com.lorlerex.common.data.models.FavoriteItem
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.entities.HomeModel
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Locale
import org.threeten.bp.ZonedDateTime

/**
 * averageScore is kept as a String and is only parsed inside the converters, so a non-numeric
 * value does not stop the object from being built.
 */
data class VOD(
    @JsonProperty("ID") val ID: String,
    @JsonProperty("code") val code: String? = null,
    @JsonProperty("rMediaCode") val rMediaCode:  String? = null,
    @JsonProperty("name") val name: String,
    @JsonProperty("contentType") val contentType: String?,
    @JsonProperty("introduce") val introduce: String? = null,
    @JsonProperty("picture") val picture: Picture? = null,
    @JsonProperty("castRoles") val castRoles: List<CastRole>? = null,
    @JsonProperty("VODType") val VODType: Int,
    @JsonProperty("seriesType") val seriesType: Int? = null,
    @JsonProperty("episodeCount") val episodeCount: Int? = null,
    @JsonProperty("episodeTotalCount") val episodeTotalCount: Int? = null,
    @JsonProperty("series") val series:  List<Sitcom>? = null,
    @JsonProperty("price") val price: String? = null,
    @JsonProperty("genres") val genres:  List<Genre>? = null,
    @JsonProperty("mediaFiles") val mediaFiles: List<VODMediaFile>? = null,
    @JsonProperty("rentPeriod") val rentPeriod: Long,
    @JsonProperty("rating") val rating: Rating?,
    @JsonProperty("startTime") val startTime: ZonedDateTime?,
    @JsonProperty("endTime") val endTime: ZonedDateTime?,
    @JsonProperty("favorite") val favorite: Favorite? = null,
    @JsonProperty("isLocked") val isLocked: Boolean? = null,
    @JsonProperty("bookmark") val bookmark: Bookmark? = null,
    @JsonProperty("isSubscribed") val isSubscribed: Int,
    @JsonProperty("produceDate") val produceDate: String? = null,
    @JsonProperty("scoreTimes") val scoreTimes: Int,
    @JsonProperty("averageScore") val averageScore: String,
    @JsonProperty("audioLanguages") val audioLanguages: List<ISOCode>? = null,
    @JsonProperty("produceZone") val produceZone: ProduceZone? = null,
    @JsonProperty("produceZones") val produceZones: List<ProduceZone>? = null,
    @JsonProperty("visitTimes") val visitTimes: Int? = null,
    @JsonProperty("subtitleLanguages") val subtitleLanguages: List<ISOCode>? = null,
    @JsonProperty("advisories") val advisories: List<String>? = null,
    @JsonProperty("customFields") val customFields: List<NamedParameter>? = null,
    @JsonProperty("companyName") val companyName: String? = null,
    @JsonProperty("recmExplain") val recmExplain: String? = null,
    @JsonProperty("userScore") val userScore: Int? = null,
    @JsonProperty("likes") val likes: Int? = null,
    @JsonProperty("isLike") val isLike: Boolean? = null,
    @JsonProperty("cpId") val cpId: String? = null,
    @JsonProperty("locationCopyrights") val locationCopyrights: List<String>? = null,
    @JsonProperty("airDate") val airDate: String? = null,
    @JsonProperty("VODNum") val VODNum: Int? = null,
    @JsonProperty("maxSitcomNO") val maxSitcomNO: Int? = null,
    @JsonProperty("extensionFields") val extensionFields: List<NamedParameter>? = null
): HomeModel {
    // The picture-based getters fall back to an empty string rather than null when picture or the
    // chosen image is missing, so callers always get a non-null value that may be blank.
    override val fullWidthPoster: String
        get() = picture?.bestAdPicture ?: ""

    override val entiryPoster: String
        get() = picture?.bestPosterPicture ?: ""

    override val backgroundImage: String
        get() = picture?.bestBackgroundPicture ?: ""

    override val entiryIntroduce: String?
        get() = introduce

    override val entiryName: String
        get() = name

    override val currentRating: Rating?
        get() = rating

    // Takes the first entry of picture.drafts; an empty or absent list yields an empty string.
    override val entiryBigPicture: String
        get() = picture?.drafts?.firstOrNull() ?: ""

    override val entityId: String
        get() = ID

    // The channel and the time window are reported as null here, while the startTime and endTime
    // fields are still passed on by the converters below.
    override val channelId: String?
        get() = null

    override val timeStart: ZonedDateTime?
        get() = null

    override val timeEnd: ZonedDateTime?
        get() = null

    // Delegates unchanged to the default mediaId supplied by HomeModel.
    override val mediaId: String
        get() = super.mediaId

    override val entityType: Int
        get() = 0

    // Integer division of the first media file's elapseTime by 60, so the remainder is dropped:
    // 5430 gives 90. The result is null if there are no media files or no elapseTime.
    override val durationInMinutes: Int?
        get() = mediaFiles?.firstOrNull()?.elapseTime?.div(60)

    // Builds a bookmark row at position index. year is the first four characters of produceDate,
    // so "2019-05-01" gives "2019", and a shorter string is kept whole.
    fun toBookmark(index: Int): BookmarkDbItem {
        val startTime = startTime
        val endTime = endTime

        var score : String? = null
        try {
            // The score is halved and printed with two decimals in the device locale: "7.5" gives
            // "3.75", or "3,75" where a comma is the decimal separator. A non-numeric averageScore
            // throws from toFloat and leaves score null.
            score = java.lang.String.format(Locale.getDefault(), "%.2f", averageScore.toFloat() / 2)
            // Both spellings of zero are checked because the separator depends on
            // Locale.getDefault(); a zero score is stored as null rather than as a number.
            if (score == "0.00" || score == "0,00") {
                score = null
            }
        } catch (e: Exception) {
            // The failure is only logged; the item is still built, just without a score.
            e.printStackTrace()
        }
        // Genres whose genreName is null are dropped by mapNotNull, so the list may be shorter
        // than genres or empty. The channel and series fields are always null for a VOD.
        return BookmarkDbItem(
                id = entityId,
                name = entiryName,
                description = introduce,
                year = produceDate?.take(4),
                duration = durationInMinutes,
                thumbnail = fullWidthPoster,
                portraitImage = entiryPoster,
                backgroundItemImage = backgroundImage,
                channelItemId = null,
                ratingName = rating?.name,
                ratingId = rating?.ID,
                startTime = startTime,
                endTime = endTime,
                genres = genres?.mapNotNull { it.genreName },
                playbillSeriesSeasonAndNumber = null,
                bookmarkPosition = bookmark?.rangeTime?.div(60),
                itemType = itemType,
                order = index,
                averageScore = score
        )
    }

    // Applies the same mapping as toBookmark, field for field, but produces a FavoriteItem; any
    // change to the score, year or time rules has to be repeated in all three converters.
    fun toFavorite(index: Int): FavoriteItem {
        val startTime = startTime
        val endTime = endTime

        var score : String? = null
        try {
            score = java.lang.String.format(Locale.getDefault(), "%.2f", averageScore.toFloat() / 2)
            if (score == "0.00" || score == "0,00") {
                score = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return FavoriteItem(
            id = entityId,
            name = entiryName,
            description = introduce,
            year = produceDate?.take(4),
            duration = durationInMinutes,
            thumbnail = fullWidthPoster,
            portraitImage = entiryPoster,
            backgroundItemImage = backgroundImage,
            channelItemId = null,
            ratingName = rating?.name,
            ratingId = rating?.ID,
            startTime = startTime,
            endTime = endTime,
            genres = genres?.mapNotNull { it.genreName },
            playbillSeriesSeasonAndNumber = null,
            bookmarkPosition = bookmark?.rangeTime?.div(60),
            itemType = itemType,
            order = index,
            averageScore = score
        )
    }

    // Converts the item into a Playable. A non-null type overrides the type derived from VODType,
    // and the series, season, episode and number arguments are passed through unchanged, staying
    // null when omitted.
    fun toPlayable(
        type: ItemType? = null,
        seriesId: String? = null,
        seasonId: String? = null,
        seasonNumber: Int? = null,
        episodeNumber: Int? = null,
        number: Int? = null
    ): Playable {
        val startTime = startTime
        val endTime = endTime
        var score : String? = null
        try {
            score = java.lang.String.format(Locale.getDefault(), "%.2f", averageScore.toFloat() / 2)
            if (score == "0.00" || score == "0,00") {
                score = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // mediaFileId is the first media file's ID and previews fall back to an empty list. The
        // bookmark position in minutes is widened to Long here, unlike in the other two
        // converters.
        return Playable(
                id = entityId,
                name = entiryName,
                type = type ?: itemType,
                description = introduce,
                year = produceDate?.take(4),
                duration = durationInMinutes,
                thumbnail = fullWidthPoster,
                portraitPicture = entiryPoster,
                previews = picture?.previews ?: emptyList(),
                ratingName = rating?.name,
                ratingId = rating?.ID,
                startTime = startTime,
                genres = genres?.mapNotNull { it.genreName },
                mediaFileId = mediaFiles?.firstOrNull()?.ID,
                bookmarkPosition = bookmark?.rangeTime?.div(60)?.toLong(),
                number = number,
                averageScore = score,
                endTime = endTime,
                backgroundImage = backgroundImage,
                seriesId = seriesId,
                seasonNumber = seasonNumber,
                episodeNumber = episodeNumber,
                seasonId = seasonId
        )
    }

    // Derives the item type from VODType: 1 and 2 map to SERIES, 3 maps to SEASON, and any other
    // value, including 0 or a negative number, maps to MOVIE.
    private val itemType: ItemType
        get() {
            return when (VODType) {
                1, 2 -> ItemType.SERIES
                3 -> ItemType.SEASON
                else -> ItemType.MOVIE
            }
        }
}
