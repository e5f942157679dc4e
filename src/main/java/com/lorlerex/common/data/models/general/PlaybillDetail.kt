/*
 * Holds one program-guide entry read from JSON through Jackson and exposes it through the
 * HomeModel getters, mostly as direct mappings with empty-string fallbacks for pictures. Two
 * methods convert the entry into a PlayBillItem or a Playable. Both assert the times with !!, so
 * callers should convert only entries whose start and end times are set.
 */
package com.lorlerex.common.data.models.general

import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.PlayBillItem
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.entities.HomeModel
import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

data class PlaybillDetail(
    @JsonProperty("ID") val ID: String,
    @JsonProperty("channelDetail") val channelDetail: ChannelDetailId,
    @JsonProperty("name") val name: String,
    @JsonProperty("introduce") val introduce: String? = null,
    @JsonProperty("startTime") val startTime: ZonedDateTime? = null,
    @JsonProperty("endTime") val endTime: ZonedDateTime? = null,
    @JsonProperty("rating") val rating: Rating,
    @JsonProperty("picture") val picture: Picture? = null,
    @JsonProperty("isCUTV") val isCUTV: Boolean,
    @JsonProperty("isBlackout") val isBlackout: Boolean?,
    @JsonProperty("genres") val genres: List<Genre>? = null,
    @JsonProperty("CUTVStatus") val CUTVStatus: Int,
    @JsonProperty("playbillSeries") val playbillSeries: PlaybillSeries? = null,
    @JsonProperty("favorite") val favorite: Favorite? = null,
    @JsonProperty("reminder") val reminder: Reminder? = null,
    @JsonProperty("isFillProgram") val isFillProgram: Int? = null,
    @JsonProperty("isNPVR") val isNPVR: Boolean,
    @JsonProperty("isCPVR") val isCPVR: Boolean? = null,
    @JsonProperty("hasRecordingPVR") val hasRecordingPVR: Int? = null,
    @JsonProperty("customFields") val customFields: List<NamedParameter>?,
) : HomeModel {
    private val playableType get() = if (playbillSeries != null) ItemType.SERIES else ItemType.PROGRAM

    override val entityId get() = ID
    override val entityType get() = 1
    /**
     * Comes from the nested channel detail, not from a top-level field.
     */
    override val channelId get() = channelDetail.ID
    override val timeStart: ZonedDateTime? get() = startTime
    override val timeEnd: ZonedDateTime? get() = endTime
    /**
     * Null unless both times are set. The count truncates to whole minutes, so 20:00 to 20:59:59 gives 59.
     */
    override val durationInMinutes: Int? get() = if (startTime == null || endTime == null) null else ChronoUnit.MINUTES.between(startTime, endTime).toInt()
    override val currentRating: Rating get() = rating
    override val entiryName get() = name
    override val entiryIntroduce get() = introduce
    /**
     * Gives an empty string, not null, when no picture object is present. The big picture below
     * reuses the same poster choice.
     */
    override val entiryPoster: String get() = picture?.bestPosterPicture ?: ""
    override val entiryBigPicture: String get() = picture?.bestPosterPicture ?: ""
    /**
     * Uses the ad picture rather than the poster, with the same empty-string fallback.
     */
    override val fullWidthPoster: String get() = picture?.bestAdPicture ?: ""

    /**
     * Returns the values of the first custom field keyed "geolocation", so a later duplicate key
     * is ignored. Returns null when customFields is null or has no such key.
     */
    fun getGeoBlockedLanguages(): List<String>? {
        return customFields?.find { it.key == "geolocation" }?.values
    }

    /**
     * Throws a NullPointerException when startTime or endTime is null. Genres become one string
     * such as "Drama, News". Replay is true only when CUTVStatus is exactly 1. The reminder flag
     * is true whenever a reminder object exists.
     */
    fun toPlayBillItem() = PlayBillItem(
        id = this.ID,
        name = this.name,
        genres = this.genres?.joinToString(", "),
        channelId = this.channelDetail.ID,
        startTime = this.startTime!!,
        endTime = this.endTime!!,
        hasReplayTv = this.CUTVStatus == 1,
        ratingId = this.rating.ID,
        ratingName = this.rating.name,
        seriesId = this.playbillSeries?.seriesID,
        description = this.introduce ?: "",
        posterUrl = this.picture?.bestPosterPicture,
        thumbnail = this.picture?.bestThumbnailPicture,
        reminder = this.reminder != null
    )

    /**
     * The type is PROGRAM even when playbillSeries is set. The duration comes from
     * durationInMinutes!!, so a missing time throws. Both portraitPicture and thumbnail take the
     * big picture. Genres with a null name are dropped. A sitcom name without "@@" is used whole.
     */
    fun toPlayable(channel: ChannelSimple?, bookmarkPosition: Long? = null) = Playable(
        id = ID,
        name = entiryName,
        type = ItemType.PROGRAM,
        description = introduce,
        duration = durationInMinutes!!,
        portraitPicture = entiryBigPicture,
        channelId = channelDetail.ID,
        ratingName = rating.name,
        ratingId = rating.ID,
        startTime = startTime,
        isReplay = this.CUTVStatus == 1,
        genres = genres?.mapNotNull { it.genreName },
        endTime = endTime,
        thumbnail = entiryBigPicture,
        bookmarkPosition = bookmarkPosition,
        channel = channel,
        seriesId = playbillSeries?.seriesID,
        // the sitcom name may hold several parts joined by "@@"; the last part is used
        seriesName = playbillSeries?.sitcomName?.split("@@")?.last(),
        playbillSeriesSeasonAndNumber = playbillSeries?.let { series ->
            Pair(series.seasonNO, series.sitcomNO)
        },
        seasonId = playbillSeries?.seasonID,
    )
}
