/*
 * Playbill models one scheduled program on a channel as read from JSON by Jackson, exposes it
 * through the HomeModel properties, and converts it into bookmark, schedule, reminder and player
 * models. The HomeModel getters are recomputed from the constructor fields on each access, and the
 * conversion methods read both those getters and the raw fields. toBookmark and toPlayable need
 * durationInMinutes, and toPlayBillItem needs startTime and endTime, so each of these throws when
 * a time is missing.
 */
package com.lorlerex.common.data.models.general

import com.lorlerex.common.data.models.BookmarkDbItem
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.PlayBillItem
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ReminderItem
import com.lorlerex.common.data.models.entities.HomeModel
import com.fasterxml.jackson.annotation.JsonProperty
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * JsonProperty keys match the wire names exactly, including the capitalised ID and CUTVStatus. ID,
 * name, isCUTV, CUTVStatus, isNPVR and isInstantRestart have no default value.
 */
data class Playbill(
    @JsonProperty("ID") val ID: String,
    @JsonProperty("code") val code: String? = null,
    @JsonProperty("channel") val channel: Channel? = null,
    @JsonProperty("name") val name: String,
    @JsonProperty("introduce") val introduce: String? = null,
    @JsonProperty("startTime") val startTime: ZonedDateTime? = null,
    @JsonProperty("endTime") val endTime: ZonedDateTime? = null,
    @JsonProperty("rating") val rating: Rating? = null,
    @JsonProperty("picture") val picture: Picture? = null,
    @JsonProperty("isCUTV") val isCUTV: Boolean,
    @JsonProperty("genres") val genres: List<Genre>? = null,
    @JsonProperty("CUTVStatus") val CUTVStatus: Int,
    @JsonProperty("playbillSeries") val playbillSeries: PlaybillSeries? = null,
    @JsonProperty("isLocked") val isLocked: Boolean? = null,
    @JsonProperty("bookmark") val bookmark: Long? = null,
    @JsonProperty("reminder") val reminder: Reminder? = null,
    @JsonProperty("playTimes") val playTimes: Long? = null,
    @JsonProperty("isFillProgram") val isFillProgram: Int? = null,
    @JsonProperty("isNPVR") val isNPVR: Boolean,
    @JsonProperty("isCPVR") val isCPVR: Boolean? = null,
    @JsonProperty("hasRecordingPVR") val hasRecordingPVR: Int? = null,
    @JsonProperty("isInstantRestart") val isInstantRestart: Boolean,
    @JsonProperty("isBlackout") val isBlackout: Boolean? = null
): HomeModel {

    override val entityId: String get() = ID
    override val entiryName: String get() = name
    override val entiryIntroduce: String? get() = introduce
    override val channelId: String? get() = channel?.ID
    /**
     * Every Playbill reports entityType 1, whatever its other fields hold.
     */
    override val entityType: Int get() = 1
    /**
     * Null when startTime or endTime is null. Partial minutes are
     * dropped: 20:00 to 21:30:59 gives 90.
     */
    override val durationInMinutes: Int? get() = if (startTime == null || endTime == null) null else ChronoUnit.MINUTES.between(startTime, endTime).toInt()
    /**
     * The poster and the big picture both come from bestPosterPicture. Each falls back to an empty
     * string when the picture or its best poster is missing.
     */
    override val entiryPoster: String get() = picture?.bestPosterPicture ?: ""
    override val entiryBigPicture: String get() = picture?.bestPosterPicture ?: ""
    override val fullWidthPoster: String get() = picture?.bestAdPicture ?: ""
    override val timeStart: ZonedDateTime? get() = startTime
    override val timeEnd: ZonedDateTime? get() = endTime
    override val currentRating: Rating? get() = rating


    /**
     * index is passed through unchanged. The `durationInMinutes!!` call throws when either time is
     * null. The bookmark is cut down by Long integer division, so 150 becomes 2. The season and
     * episode pair is set only when both numbers are present.
     */
    fun toBookmark(index: Int): BookmarkDbItem {
        return BookmarkDbItem(
            ID,
            entiryName,
            introduce,
            null,
            durationInMinutes!!,
            entiryBigPicture,
            entiryBigPicture,
            null,
            channel?.ID,
            rating?.name,
            rating?.ID,
            startTime,
            endTime,
            genres?.mapNotNull { it.genreName },
            if (playbillSeries?.seasonNO != null && playbillSeries.sitcomNO != null)
                Pair(playbillSeries.seasonNO, playbillSeries.sitcomNO) else null,
            bookmark?.div(60),
            ItemType.PROGRAM,
            index,
            null
        )
    }

    /**
     * hasReplayTv is true only when CUTVStatus equals 1, and isCUTV is not consulted. The genres
     * string joins each Genre's string form with ", ". A missing channel gives an empty channelId.
     */
    fun toPlayBillItem(): PlayBillItem {
        return PlayBillItem(
            id = ID,
            name = name,
            genres = genres?.joinToString(", "),
            channelId = channel?.ID ?: "",
            startTime = startTime!!,
            endTime = endTime!!,
            hasReplayTv = CUTVStatus == 1,
            ratingId = rating?.ID,
            ratingName = rating?.name,
            seriesId = playbillSeries?.seriesID,
            description = introduce ?: "",
            posterUrl = picture?.bestPosterPicture,
            thumbnail = picture?.bestThumbnailPicture,
            reminder = reminder != null
        )
    }

    /**
     * The type is the literal "PROGRAM", and the last argument is always true.
     */
    fun toReminderItem(): ReminderItem {
        return ReminderItem(
            ID,
            name,
            "PROGRAM",
            startTime,
            endTime,
            channel?.ID,
            playbillSeries?.seriesID,
            true
        )
    }

    fun toPlayable(): Playable {
        return Playable(
            id = entityId,
            name = entiryName,
            type = ItemType.PROGRAM,
            description = entiryIntroduce,
            duration = durationInMinutes!!,
            thumbnail = entiryBigPicture,
            ratingName = currentRating?.name,
            ratingId = currentRating?.ID,
            startTime = timeStart,
            endTime = timeEnd,
            portraitPicture = entiryBigPicture,
            bookmarkPosition = bookmark?.div(60)?.toLong(),
            channel = channel?.let { c -> ChannelSimple(c.ID, c?.name ?: "", c.logo?.URL) },
            playbillSeriesSeasonAndNumber = playbillSeries?.let { Pair(it.seasonNO, it.sitcomNO) },
            seriesId = playbillSeries?.seriesID,
            seriesName = playbillSeries?.sitcomName?.split("@@")?.first()
        )
    }
}
