/*
 * Holds the detail record for one VOD title, filled from JSON by Jackson through the @JsonProperty
 * keys, where the "endTime" key lands in expirationDate. As a HomeModel it builds its display
 * fields from the first media file, the first clip file and the picture's best images, and uses
 * empty strings or nulls when they are absent. toPlayable copies those derived values into a
 * Playable, and for a SEASON it also builds the episode list and picks the bookmarked episode.
 * equals and hashCode are written out by hand over every constructor property.
 */
package com.lorlerex.common.data.models.general

import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.entities.HomeModel
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Locale
import org.threeten.bp.ZonedDateTime

data class VODDetail(
    @JsonProperty("ID") val ID: String,
    @JsonProperty("code") val code: String?,
    @JsonProperty("name") val name: String,
    @JsonProperty("contentType") val contentType: String,
    @JsonProperty("introduce") val introduce: String?,
    @JsonProperty("picture") val picture: Picture?,
    @JsonProperty("castRoles") val castRoles: List<CastRole>?,
    @JsonProperty("VODType") val VODType: Int,
    @JsonProperty("episodes") val episodes: List<Episode>?,
    @JsonProperty("episodeCount") val episodeCount: Int?,
    @JsonProperty("brotherSeasonVODs") val brotherSeasonVODs: List<Episode>?, //others season
    @JsonProperty("series") val series: List<Sitcom>?,
    @JsonProperty("genres") val genres: List<Genre>?,
    @JsonProperty("mediaFiles") val mediaFiles: List<VODMediaFile>?,
    @JsonProperty("clipfiles") val clipfiles: List<VODMediaFile>?,
    @JsonProperty("bgMusicFile") val bgMusicFile: VODMediaFile?,
    @JsonProperty("chapters") val chapters: List<Chapter>?,
    @JsonProperty("rating") val rating: Rating?,
    @JsonProperty("favorite") val favorite: Favorite?,
    @JsonProperty("bookmark") val bookmark: Bookmark?, // noi dung da xem
    @JsonProperty("isSubscribed") val isSubscribed: Int,
    @JsonProperty("produceDate") val produceDate: String?,
    @JsonProperty("scoreTimes") val scoreTimes: Int,
    @JsonProperty("averageScore") val averageScore: String,
    @JsonProperty("produceZone") val produceZone: ProduceZone?,
    @JsonProperty("subjectIDs") val subjectIDs: List<String>?,
    @JsonProperty("userScore") val userScore: Int?,
    @JsonProperty("likes") val likes: Int?,
    @JsonProperty("isLike") val isLike: Boolean?,
    @JsonProperty("endTime") val expirationDate: ZonedDateTime?
) : HomeModel {
    // These HomeModel overrides are fixed or passed straight through: entityType is always 0,
    // channelId and timeStart are always null, and timeEnd is the expiration date.
    override val entityId get() = ID
    override val entityType: Int get() = 0
    override val channelId: String? get() = null
    override val timeStart: ZonedDateTime? get() = null
    override val timeEnd: ZonedDateTime? get() = expirationDate
    override val entiryName get() = name
    override val entiryIntroduce get() = introduce
    // Missing images fall back to an empty string, not null, so the poster, background and
    // full-width getters always return a String.
    override val entiryPoster get() = picture?.bestPosterPicture ?: ""
    // Uses the first draft, so an empty or null drafts list gives "".
    override val entiryBigPicture get() = picture?.drafts?.firstOrNull() ?: ""
    override val currentRating: Rating? get() = rating

    override val backgroundImage get() = picture?.bestBackgroundPicture ?: ""

    override val fullWidthPoster get() = picture?.bestAdPicture ?: ""

    // The trailer is only the first clip file's ID, and it is null when there are no clip files.
    private fun createTrailerId() = clipfiles?.firstOrNull()?.ID

    // Takes the first media file's elapseTime divided by 60, e.g. 5400 gives 90, and null when
    // there is no media file or no elapseTime.
    override val durationInMinutes get() = mediaFiles?.firstOrNull()?.elapseTime?.div(60)

    // The first media file's ID, or "" when mediaFiles is null or empty.
    override val mediaId get() = mediaFiles?.firstOrNull()?.ID ?: ""

    // Only the exact value 1 counts as subscribed.
    private fun createSubscription() = isSubscribed == 1

    // Needs both a subscription and a first media file whose isDownload is true; a null flag or a
    // missing media file gives false.
    fun isDownloadable(): Boolean = isSubscribed == 1 &&
            mediaFiles?.firstOrNull()?.isDownload == true


    // Locked when the content rating ID is above the user's rating ID parsed as an Int, with a
    // null user ID counted as 0. For example, rating ID 18 and user "16" gives true. Content with
    // no rating or no rating ID is never locked.
    fun isLocked(userRatingId: String?): Boolean {
        return rating?.ID?.let { ((userRatingId?.toInt()) ?: 0) < it } ?: false
    }


    // When type is null the result is a MOVIE. seriesId is only passed on to the episodes built
    // for a SEASON.
    fun toPlayable(type: ItemType? = null, seriesId: String? = null): Playable {
        // A zero score is treated as no score
        val formattedScore = try {
            // averageScore is parsed, halved and shown with two decimals in the default locale,
            // e.g. "7.5" gives "3.75". Both "0.00" and "0,00" are checked because some locales use
            // a comma as the decimal separator.
            String.format(Locale.getDefault(), "%.2f", averageScore.toFloat() / 2.0f)
                .takeUnless { it == "0.00" || it == "0,00" }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // releasedDate keeps at most four characters of produceDate. userRating and
        // bookmarkTimeInMin use integer division, e.g. userScore 7 gives 3 and rangeTime 150 gives
        // 2. Actors come from the first cast role with roleType 0, and directors from the first
        // with roleType 1.
        val retVal = Playable(
            id = ID,
            name = entiryName,
            type = type ?: ItemType.MOVIE,
            portraitPicture = entiryPoster,
            description = introduce,
            year = produceDate?.take(4),
            duration = durationInMinutes,
            backgroundImage = backgroundImage,
            thumbnail = fullWidthPoster,
            ratingName = rating?.name,
            ratingId = rating?.ID,
            mediaFileId = mediaFiles?.firstOrNull()?.ID,
            isFavorite = favorite != null,
            trailerId = createTrailerId(),
            bookmarkPosition = if (bookmark != null) bookmark.rangeTime?.div(60)?.toLong() else null,
            expirationDate = expirationDate,
            genres = genres?.mapNotNull { it.genreName },
            actors = castRoles?.find { it.roleType == 0 }?.casts?.map { it.castName },
            directors = castRoles?.find { it.roleType == 1 }?.casts?.map { it.castName },
            isSubscribed = createSubscription(),
            averageScore = formattedScore,
            myRating = userScore?.div(2),
            previews = picture?.previews ?: emptyList()
        )
        // Checks the resolved type, so a call with no type argument, which becomes MOVIE, never
        // fills season data.
        if (retVal.type == ItemType.SEASON) {
            // The season number comes from the first series entry only.
            retVal.seasonNumber = series?.firstOrNull()?.sitcomNO
            // Each episode becomes an EPISODE Playable that gets the given seriesId, this VOD's ID
            // as its parent and its own sitcomNO.
            retVal.episodes = episodes?.map { episode ->
                episode.toPlayable(ItemType.EPISODE, seriesId, retVal.id, episode.sitcomNO)
            }
            // Must run after episodes is set above. It picks the episode whose id equals the
            // bookmark's subContentID, and it is null with no bookmark or no match.
            retVal.targetEpisode = retVal.episodes?.find { it.id == bookmark?.subContentID }
        }
        return retVal
    }


    // Compares the same constructor properties as hashCode, so objects that are equal also have
    // equal hash codes.
    override fun equals(other: Any?): Boolean {
        // A reference to the same object is equal without checking any field.
        if (this === other) return true
        if (other !is VODDetail) return false

        // The fields are compared one by one and the first difference returns false. The lists use
        // their own equals.
        if (ID != other.ID) return false
        if (code != other.code) return false
        if (name != other.name) return false
        if (contentType != other.contentType) return false
        if (introduce != other.introduce) return false
        if (picture != other.picture) return false
        if (castRoles != other.castRoles) return false
        if (VODType != other.VODType) return false
        if (episodes != other.episodes) return false
        if (episodeCount != other.episodeCount) return false
        if (brotherSeasonVODs != other.brotherSeasonVODs) return false
        if (series != other.series) return false
        if (genres != other.genres) return false
        if (mediaFiles != other.mediaFiles) return false
        if (clipfiles != other.clipfiles) return false
        if (bgMusicFile != other.bgMusicFile) return false
        if (chapters != other.chapters) return false
        if (rating != other.rating) return false
        if (favorite != other.favorite) return false
        if (bookmark != other.bookmark) return false
        if (isSubscribed != other.isSubscribed) return false
        if (produceDate != other.produceDate) return false
        if (scoreTimes != other.scoreTimes) return false
        if (averageScore != other.averageScore) return false
        if (produceZone != other.produceZone) return false
        if (subjectIDs != other.subjectIDs) return false
        if (userScore != other.userScore) return false
        if (likes != other.likes) return false
        if (isLike != other.isLike) return false
        if (expirationDate != other.expirationDate) return false

        return true
    }

    // Folds every property into the hash by multiplying by 31 before adding the next one, so
    // changing the field order changes every hash value.
    override fun hashCode(): Int {
        var result = ID.hashCode()
        // A null property adds 0.
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + (introduce?.hashCode() ?: 0)
        result = 31 * result + (picture?.hashCode() ?: 0)
        result = 31 * result + (castRoles?.hashCode() ?: 0)
        // Int properties such as VODType, isSubscribed and scoreTimes are added as their plain
        // value.
        result = 31 * result + VODType
        result = 31 * result + (episodes?.hashCode() ?: 0)
        result = 31 * result + (episodeCount?.hashCode() ?: 0)
        result = 31 * result + (brotherSeasonVODs?.hashCode() ?: 0)
        result = 31 * result + (series?.hashCode() ?: 0)
        result = 31 * result + (genres?.hashCode() ?: 0)
        result = 31 * result + (mediaFiles?.hashCode() ?: 0)
        result = 31 * result + (clipfiles?.hashCode() ?: 0)
        result = 31 * result + (bgMusicFile?.hashCode() ?: 0)
        result = 31 * result + (chapters?.hashCode() ?: 0)
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (favorite?.hashCode() ?: 0)
        result = 31 * result + (bookmark?.hashCode() ?: 0)
        result = 31 * result + isSubscribed
        result = 31 * result + (produceDate?.hashCode() ?: 0)
        result = 31 * result + scoreTimes
        result = 31 * result + averageScore.hashCode()
        result = 31 * result + (produceZone?.hashCode() ?: 0)
        result = 31 * result + (subjectIDs?.hashCode() ?: 0)
        result = 31 * result + (userScore?.hashCode() ?: 0)
        result = 31 * result + (likes?.hashCode() ?: 0)
        result = 31 * result + (isLike?.hashCode() ?: 0)
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        return result
    }


}
