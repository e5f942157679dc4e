package com.lorlerex.common.data.models

import com.lorlerex.common.data.models.ui.BookmarkInfoUI
import android.content.Context
import android.os.Parcelable
import android.text.SpannableString
import androidx.annotation.DrawableRes
import com.lorlerex.common.data.models.titles.TitleUpdater
import cy.com.cyta.cytavisiongo.R
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.threeten.bp.Duration
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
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
    /** Length of a programme in minutes, from its times unless given. */
    var programDuration: Int? = minutesBetween(startTime, endTime),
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
    var recommendationsTitle: String? = null,
    var seasons: List<Playable>? = null,
    var episodes: List<Playable>? = null,
    var targetEpisode: Playable? = null,
    var recommendations: List<Playable>? = null,
    var nextProgram: Playable? = null,
    var channelEpg: List<Playable>? = null,
    var previews: List<String>? = null,
    var adSlots: List<AdSlotUI>? = null,
    var downloadInfo: DownloadInfo? = null,
    /** The web address a promotion item links to, opened instead of its details when set. */
    var externalId: String? = null,
) : Parcelable {
    // The server models name the media file's ID mediaFileId; it is the mediaId the play and download calls send.
    init { if (mediaId == null) mediaId = mediaFileId }

    /** Sets the player's title from the current and the next programme; not kept across a parcel. */
    @IgnoredOnParcel
    var titleUpdater: TitleUpdater? = null

    /** The string resource describing the parental rating; null for none or an unknown one. */
    val parentalRatingDescription: Int?
        get() = ratings.ratingDescriptionRes(ratingName)

    /** Padding (dp) around a card's picture: channel logos are inset, other pictures fill the card. */
    val logoPadding: Int
        get() = if (type == ItemType.CHANNEL) 16 else 0

    /** The colour of the parental-rating badge; null for none or an unknown rating. */
    val parentalRatingColor: Int?
        get() = when (ratingName) {
            "K" -> R.color.ratingKColor
            "12" -> R.color.rating12Color
            "15" -> R.color.rating15Color
            "18", "A" -> R.color.rating18Color
            else -> null
        }

    /** The colour of a guide card's time text: the accent while the programme plays now. */
    val tvGuideTimeTextColor: Int?
        get() = if (isCurrent()) R.color.colorAccent else R.color.textColorPrimary

    /** Set on programme details of a series so the screen shows the season/episode line. */
    @IgnoredOnParcel
    var shouldDisplaySeasonEpisodeInfo: Boolean = false

    /**
     * For a programme: true when it is a filler shown without details that runs now, so it can be
     * tuned to; null for other types.
     */
    fun isNoDetailsProgram(): Boolean? =
        if (type == ItemType.PROGRAM || type == ItemType.ERT_PROGRAM) isFillProgram && isCurrent() else null

    /** The favourites row of this VOD. */
    fun toFavorite(): FavoriteItem = FavoriteItem(
        id = id,
        name = name,
        description = description,
        year = year,
        duration = duration,
        thumbnail = thumbnail,
        portraitImage = portraitPicture,
        backgroundItemImage = backgroundImage,
        channelItemId = channelId,
        ratingName = ratingName,
        ratingId = ratingId,
        startTime = startTime,
        endTime = endTime,
        genres = genres,
        playbillSeriesSeasonAndNumber = playbillSeriesSeasonAndNumber?.let { (season, number) ->
            if (season != null && number != null) season to number else null
        },
        bookmarkPosition = bookmarkPosition,
        itemType = type,
        order = order,
        averageScore = averageScore
    )

    /** The bookmark the details screen renders: this item's resume position and watched share. */
    val bookmarkInfo: BookmarkInfoUI
        get() = BookmarkInfoUI(playableId = id, seek = bookmarkPosition ?: 0L, percentage = bookmarkPercentage)

    /** The PVR task's record id (a recording's taskId). */
    var recordId: String?
        get() = taskId
        set(value) { taskId = value }

    /** The episode after [episodeId] in this series' episodes (a season's last is followed by the next season's first); null at the end or when not found. */
    fun getNextEpisode(episodeId: String): Playable? {
        val list = episodes ?: seasons?.flatMap { it.episodes.orEmpty() } ?: return null
        val index = list.indexOfFirst { it.id == episodeId }
        return if (index >= 0) list.getOrNull(index + 1) else null
    }

    /** The local "bookmarks" row of this item at [position]. */
    fun toBookmark(position: Long): BookmarkDbItem = BookmarkDbItem(
        id = id, name = name, description = description, year = year, duration = duration,
        thumbnail = thumbnail, backgroundItemImage = backgroundImage, portraitImage = portraitPicture,
        channelItemId = channelId, ratingName = ratingName, ratingId = ratingId, startTime = startTime,
        endTime = endTime, genres = genres,
        playbillSeriesSeasonAndNumber = playbillSeriesSeasonAndNumber?.let { (season, number) ->
            if (season != null && number != null) season to number else null
        },
        bookmarkPosition = position, itemType = type, order = order, averageScore = averageScore
    )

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

    /** The parental-rating badge (rating ids 1 to 5), or null. */
    @get:DrawableRes
    val ratingIcon: Int?
        get() = when (ratingId) {
            1 -> R.drawable.ic_rating_icons_1
            2 -> R.drawable.ic_rating_icons_2
            3 -> R.drawable.ic_rating_icons_3
            4 -> R.drawable.ic_rating_icons_4
            5 -> R.drawable.ic_rating_icons_5
            else -> null
        }

    @get:DrawableRes
    val playButtonIcon: Int
        get() = R.drawable.ic_baseline_play_arrow_24

    /** "Resume" when there is a bookmark to continue from, else "Play". */
    fun playButtonName(context: Context): String =
        context.getString(if ((bookmarkPosition ?: 0L) > 0L) R.string.gen_resume else R.string.gen_play)

    /** "Season s Episode e", or null without both numbers. */
    fun getSeasonEpisodeNumberText(context: Context): String? {
        val season = seasonNumber ?: playbillSeriesSeasonAndNumber?.first ?: return null
        val episode = episodeNumber ?: playbillSeriesSeasonAndNumber?.second ?: return null
        return context.getString(R.string.gen_season_episode_android, season, episode)
    }

    /**
     * The airing text of a programme: "Today 20:00 - 21:00" (yesterday, tomorrow or the date for
     * other days). With [nowIfRunning], a programme on the air reads "Now".
     */
    fun setProgramDate(context: Context, nowIfRunning: Boolean = false): SpannableString {
        val start = startTime?.withZoneSameInstant(ZoneId.systemDefault())
            ?: return SpannableString("")
        if (nowIfRunning && isCurrent()) return SpannableString(context.getString(R.string.gen_now))
        val today = ZonedDateTime.now(ZoneId.systemDefault()).truncatedTo(ChronoUnit.DAYS)
        val day = when (ChronoUnit.DAYS.between(today, start.truncatedTo(ChronoUnit.DAYS))) {
            0L -> context.getString(R.string.gen_today)
            1L -> context.getString(R.string.gen_tomorrow)
            -1L -> context.getString(R.string.gen_yesterday)
            else -> start.format(DAY)
        }
        return SpannableString("$day $startAndEndTime")
    }

    /** Minutes of a programme that have passed, 0 to [programDuration]. */
    val programProgress: Int
        get() = (minutesBetween(startTime, ZonedDateTime.now()) ?: 0).coerceIn(0, programDuration ?: 0)

    /** The length as text: "1h 30m" or "45m"; null without a length. */
    val formattedDuration: String?
        get() = duration?.takeIf { it > 0 }?.let { if (it >= 60) "${it / 60}h ${it % 60}m" else "${it}m" }

    /**
     * The download button's look from the download state: download (none yet or cancelled),
     * progress while downloading or waiting, pause when paused, check when done, close on error.
     */
    fun getDownloadIconStyle(): DownloadIconUI = when (downloadInfo?.downloadState) {
        DownloadState.STATUS_DOWNLOADING, DownloadState.STATUS_WAITING ->
            DownloadIconUI(R.drawable.ic_pause, hasBorder = true, hasProgress = true)
        DownloadState.STATUS_PAUSED -> DownloadIconUI(R.drawable.ic_my_downloads, hasBorder = true, isBorderDashed = true)
        DownloadState.STATUS_DOWNLOADED -> DownloadIconUI(R.drawable.ic_check)
        DownloadState.STATUS_ERROR -> DownloadIconUI(R.drawable.ic_close)
        DownloadState.STATUS_CANCELED, null -> DownloadIconUI(R.drawable.ic_my_downloads)
    }

    /** Year, duration and genres (genres left out on request), as shown in the metadata rows. */
    fun getMultipleStringsList(context: Context, excludeGenres: Boolean = false): List<String> {
        val list = mutableListOf<String>()
        year?.takeIf { it.isNotBlank() }?.let { list.add(it) }
        formattedDuration?.let { list.add(it) }
        if (!excludeGenres) genres?.filter { it.isNotBlank() }?.let { list.addAll(it) }
        return list
    }

    companion object {
        private val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
        private val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM")

        private fun minutesBetween(start: ZonedDateTime?, end: ZonedDateTime?): Int? =
            if (start == null || end == null) null else Duration.between(start, end).toMinutes().toInt()
    }
}
