package com.lorlerex.common.data.models

import android.content.Context
import android.os.Parcelable
import com.lorlerex.common.data.models.titles.TitleUpdater
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.io.File

/**
 * The central content model: a channel, programme, VOD, series/season/episode, recording or download.
 * Built by the `toPlayable()` converters of the server and database models and read by every screen.
 */
@Parcelize
data class Playable(
    val id: String,
    var name: String,
    val type: ItemType,
    var description: String? = null,
    var largeDescription: String? = null,
    var channel: ChannelSimple? = null,
    var channelId: String? = null,
    var startTime: ZonedDateTime? = null,
    var endTime: ZonedDateTime? = null,
    var thumbnail: String? = null,
    var backgroundImage: String? = null,
    var portraitPicture: String? = null,
    var featuredLogo: String? = null,
    var logo: String? = null,
    var smallPoster: File? = null,
    var year: String? = null,
    /** Length in minutes. */
    var duration: Int? = null,
    var programDuration: Int? = null,
    var genres: List<String>? = null,
    var actors: List<String>? = null,
    var directors: List<String>? = null,
    var countries: List<String>? = null,
    var descriptors: List<String>? = null,
    /** Drawable resources of the available formats (HD, audio, subtitles, ...). */
    var flags: List<Int?>? = null,
    var ratingName: String? = null,
    var ratingId: Int? = null,
    var averageScore: String? = null,
    var myRating: Int? = null,
    var isSubscribed: Boolean? = null,
    var isFavorite: Boolean = false,
    var isLocked: Boolean = false,
    var isPPVAndNeedsToBeBought: Boolean = false,
    var isFillProgram: Boolean = false,
    var isParentalFillProgram: Boolean? = null,
    var isReplay: Boolean = false,
    var hasAvailableStats: Boolean = false,
    var isMini: Boolean = false,
    var mediaId: String? = null,
    var mediaFileId: String? = null,
    var contentId: String? = null,
    var trailerId: String? = null,
    var trailerUrl: String? = null,
    var taskId: String? = null,
    var fileId: String? = null,
    var expirationDate: ZonedDateTime? = null,
    /** Bookmark in minutes from the start. */
    var bookmarkPosition: Long? = null,
    var bookmarkPercentage: Int? = null,
    var seriesId: String? = null,
    var seriesName: String? = null,
    var seasonId: String? = null,
    var seasonNumber: Int? = null,
    var episodeNumber: Int? = null,
    var playbillSeriesSeasonAndNumber: Pair<Int?, Int?>? = null,
    var number: Int? = null,
    var order: Int? = null,
    var size: Long? = null,
    var subtitle: String? = null,
    var uniqueId: String? = null,
    var seasons: List<Playable>? = null,
    var episodes: List<Playable>? = null,
    var targetEpisode: Playable? = null,
    var recommendations: List<Playable>? = null,
    var nextProgram: Playable? = null,
    var channelEpg: List<Playable>? = null,
    var previews: List<String>? = null,
    var adSlots: List<AdSlotUI>? = null,
    var downloadInfo: DownloadInfo? = null,
) : Parcelable {

    /** Sets the player's title from the current and the next programme; not kept across a parcel. */
    @IgnoredOnParcel
    var titleUpdater: TitleUpdater? = null

    fun startTimeMillis(): Long = startTime?.toInstant()?.toEpochMilli() ?: 0L

    fun endTimeMillis(): Long = endTime?.toInstant()?.toEpochMilli() ?: 0L

    /** Running now: started and not yet ended. */
    fun isCurrent(): Boolean {
        val start = startTime ?: return false
        val end = endTime ?: return false
        val now = ZonedDateTime.now()
        return !start.isAfter(now) && end.isAfter(now)
    }

    fun hasEnded(): Boolean = endTime?.isAfter(ZonedDateTime.now())?.not() ?: false

    /** Starts in the future. */
    fun isScheduled(): Boolean = startTime?.isAfter(ZonedDateTime.now()) ?: false

    fun isExpired(): Boolean = expirationDate?.isAfter(ZonedDateTime.now())?.not() ?: false

    /** The logo shown for this item: its own, else its channel's. */
    val playableLogo: String?
        get() = logo ?: channel?.logo

    val isPlayingNow: Boolean
        get() = isCurrent()

    val isVod: Boolean
        get() = type == ItemType.MOVIE || type == ItemType.EPISODE || type == ItemType.SERIES ||
            type == ItemType.SEASON || type == ItemType.TRAILER || type == ItemType.TEASER ||
            type == ItemType.COLLECTION

    /** A past or running programme of a catch-up channel can be played from its start. */
    val supportsStartOver: Boolean
        get() = type == ItemType.PROGRAM && channel?.supportsCatchup == true &&
            startTime?.isAfter(ZonedDateTime.now()) == false

    /** "HH:mm - HH:mm", or "" without times. */
    val startAndEndTime: String
        get() {
            val start = startTime ?: return ""
            val end = endTime ?: return ""
            return "${start.withZoneSameInstant(org.threeten.bp.ZoneId.systemDefault()).format(TIME)} - " +
                end.withZoneSameInstant(org.threeten.bp.ZoneId.systemDefault()).format(TIME)
        }

    /**
     * Progress from 0 to 1: for a programme, the share of its time that has passed; otherwise the
     * bookmarked share.
     */
    val progress: Float
        get() {
            val start = startTime
            val end = endTime
            if (type == ItemType.PROGRAM && start != null && end != null) {
                val total = Duration.between(start, end).toMillis()
                if (total <= 0) return 0f
                val passed = Duration.between(start, ZonedDateTime.now()).toMillis()
                return (passed.toFloat() / total).coerceIn(0f, 1f)
            }
            return ((bookmarkPercentage ?: 0) / 100f).coerceIn(0f, 1f)
        }

    /** Year, duration and genres (genres left out on request), as shown in the metadata rows. */
    fun getMultipleStringsList(context: Context, excludeGenres: Boolean = false): List<String> {
        val list = mutableListOf<String>()
        year?.takeIf { it.isNotBlank() }?.let { list.add(it) }
        duration?.takeIf { it > 0 }?.let { minutes ->
            list.add(if (minutes >= 60) "${minutes / 60}h ${minutes % 60}m" else "${minutes}m")
        }
        if (!excludeGenres) genres?.filter { it.isNotBlank() }?.let { list.addAll(it) }
        return list
    }

    companion object {
        private val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    }
}
