/*
 * Loads VOD and program details together with recommendation rows, checks channel playback to find
 * purchasable products, and toggles favorites, ratings and reminders. Network calls go through
 * safeApiCall on the API client, and the results are mirrored into the channel, favorites,
 * reminders and video repositories. getDetailsAndComplimentaryData drives the VOD path: it fans
 * out season detail requests in parallel, fills episodes through enrichEpisodeDetails, and stores
 * the result in videoRepository.detailsPlayable. The reminder methods share pendingCallback, which
 * reminderAction sets before any create or delete so that those methods can report the new
 * ReminderStatus.
 */
package com.lorlerex.api.repositoriesimpl

import android.app.Application
import androidx.fragment.app.FragmentManager
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.*
import com.lorlerex.common.data.models.general.*
import com.lorlerex.common.data.models.requests.*
import com.lorlerex.common.data.models.responses.*
import com.lorlerex.common.data.models.ui.DetailsAndRecommendationsUI
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.lorlerex.common.repositories.ChannelRepository
import com.lorlerex.common.repositories.DetailsRepository
import com.lorlerex.common.repositories.FavoritesRepository
import com.lorlerex.common.repositories.RecommendationsRepository
import com.lorlerex.common.repositories.RecordingsRepository
import com.lorlerex.common.repositories.RemindersRepository
import com.lorlerex.common.repositories.VideoRepository
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import cy.com.cyta.cytavisiongo.R
import dialog.DialogState
import dialog.DialogTypes
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.threeten.bp.ZonedDateTime

class DetailsRepositoryImpl(
    internal val cytaApi: CytaApi,
    private val channelRepository: ChannelRepository,
    private val favoritesRepository: FavoritesRepository,
    private val bookmarksRepository: BookmarksRepositoryImpl,
    internal val recommendationsRepository: RecommendationsRepository,
    val remindersRepository: RemindersRepository,
    recordingsRepository: RecordingsRepository,
    private val videoRepository: VideoRepository,
    context: Application,
) : DetailsRepository {
    /**
     * Holds the callback passed to the most recent reminderAction that reached a subscribed
     * channel. createProgramReminder, deleteProgramReminder and deleteSeriesReminderInternal
     * report through it. If none was stored yet, they report nothing. It is not cleared after use,
     * so later calls reuse the last stored callback.
     */
    private var pendingCallback: ((ReminderStatus) -> Unit)? = null


    /**
     * An empty list means playback may proceed. A non-empty list comes only from an ErrorItemUI
     * whose response is a PlayChannelResponse and whose code matches the one checked below. Every
     * other failure is rethrown to the caller.
     */
    override suspend fun playChannelForIcon(channelId: String, lcn: String): List<ProductItemUI> {
        // The channel's mediaId falls back to an empty string, and the lock check uses the
        // VideoRepository default rather than a caller-supplied value.
        val body = PlayChannelRequest(
            channelId,
            lcn,
            channelRepository.getChannelAndProperties(channelId).properties.mediaId ?: "",
            "BTV",
            VideoRepository.defaultCheckLock
        )
        return try {
            safeApiCall(showLoading = true) { cytaApi.playChannel(body) }
            listOf()
        } catch (ex: Exception) {
            ex.printStackTrace()
            if (ex is ErrorItemUI) {
                val errorCode = ex.errorCode
                val response = ex.response
                return if (response is PlayChannelResponse) {
                    when {
                        // The PPV future-subscription check comes before the error code, so such a
                        // response yields an empty list even when the code matches.
                        response.isPPVFutureSubscribed() -> listOf()
                        errorCode == "146021006" -> response.subscriptionsInfo ?: listOf()
                        else -> throw ex
                    }
                } else {
                    throw ex
                }
            } else {
                throw ex
            }
        }
    }

    /**
     * Unlike playChannelForIcon, this never throws a playback error. Any failure becomes an empty
     * list, or the subscriptionsInfo of a PlayChannelResponse error, so callers cannot tell
     * success from an unrelated failure.
     */
    override suspend fun playChannelToGetProducts(
        playable: Playable,
        checkLock: CheckLock,
        channelAndProperties: ChannelAndProperties
    ): List<ProductItemUI> {
        return try {
            val isScheduled = playable.isScheduled()
            val isCurrent = playable.isCurrent()
            // Scheduled or currently airing programs are requested as "BTV". Anything else, such
            // as a past program, uses "CUTV".
            val playbackType = if (isScheduled || isCurrent) "BTV" else "CUTV"
            val body = PlayChannelRequest(
                channelAndProperties.id,
                playable.id,
                channelAndProperties.properties.mediaId ?: "",
                playbackType,
                checkLock
            )
            safeApiCall(showLoading = true) { cytaApi.playChannel(body) }
            listOf()
        } catch (ex: Exception) {
            ex.printStackTrace()
            if (ex is ErrorItemUI) {
                val response = ex.response
                return if (response is PlayChannelResponse) response.subscriptionsInfo ?: listOf() else listOf()
            }
            return listOf()
        }
    }

    /**
     * The return value is the new favorite state: false after a delete, true after an add. It is
     * returned even when the delete or add returns early because a channel item has no channelId.
     */
    override suspend fun favoriteAction(playable: Playable): Boolean {
        val isVod = playable.isVod

        val contentType = if (isVod) "VOD" else "CHANNEL"

        return if (playable.isFavorite) {
            deleteFavorite(playable, contentType, isVod)
            false
        } else {
            addFavorite(playable, contentType, isVod)
            true
        }
    }

    /**
     * Mutates the given Playable objects in place and returns the same list. For example, 120
     * episodes give three requests of 50, 50 and 20 ids.
     */
    override suspend fun enrichEpisodeDetails(episodes: List<Playable>?, seasonNumber: Int?): List<Playable>? {
        if (episodes == null) {
            return null
        }
        // Episode details are requested in batches of 50 ids
        episodes.map { it.id }.chunked(50).forEach { episodeIds ->
            val responseBatch = BatchQueryVODListRequest(episodeIds)
            val simpleVODList = safeApiCall(showLoading = true) { cytaApi.batchQueryVodList(responseBatch) }.simpleVODList?.toMutableList()
            // Every episode is checked against each batch, and matching is by id, so episodes
            // outside the current chunk simply find no match.
            episodes.forEach { playable ->
                simpleVODList?.find { it.iD == playable.id }?.also {
                    playable.description = it.introduce
                    playable.ratingName = it.rating?.name
                    playable.ratingId = it.rating?.ID
                    playable.genres = it.genres?.mapNotNull { it.genreName }
                    playable.expirationDate = it.endTime
                    // The first four characters are taken as the year, so "2019-05-01" gives
                    // "2019". A value shorter than four characters is kept whole.
                    playable.year = it.produceDate?.take(4)
                    playable.seasonNumber = seasonNumber
                    // Removing the matched entry shrinks later searches. It also means that if two
                    // episodes share an id, only the first one is filled from that entry.
                    simpleVODList?.remove(it)
                }
            }
        }
        return episodes
    }

    /**
     * A failure of the detail request propagates. A failure of the recommendations request is
     * logged and replaced by an empty row. Responses without episodes return early, skip the
     * season handling and leave videoRepository.detailsPlayable unchanged.
     */
    override suspend fun getDetailsAndComplimentaryData(
        playable: Playable,
        recommendationsTitle: String
    ): DetailsAndRecommendationsUI {
        val query = createVodDetailRequest(playable.id)
        val vodDetailResponse = safeApiCall(showLoading = true) { cytaApi.getVodDetails(query) }
        var contentDetails: Playable? = vodDetailResponse.VODDetail?.toPlayable()

        val hasEpisodes: Boolean = vodDetailResponse.VODDetail?.episodes?.isNotEmpty() ?: false
        val recommendations: List<Playable> = try {
            recommendationsRepository.getSimilarRecommendations(playable.id, null, playable.ratingName)
        } catch (ex: Exception) {
            ex.printStackTrace()
            listOf()
        }

        if (!hasEpisodes) {
            val recommendationRow = RowItems(recommendationsTitle, null, recommendations, RowType.POSTER, RowStyle.PORTRAIT_CARD)
            // The user is forced to rate only when the video repository has a pending restriction
            // and the content has no rating, either null or 0. The flag is reset right after, so
            // it applies to one details load only.
            val isPendingRestriction = if (videoRepository.isPendingRestriction) contentDetails?.myRating == null || contentDetails.myRating == 0 else false
            val data = DetailsAndRecommendationsUI(contentDetails, recommendations = recommendationRow, forceUserToRate = isPendingRestriction)
            videoRepository.isPendingRestriction = false
            return data
        }

        val isSeries = vodDetailResponse.VODDetail?.VODType == 3
        val isSeason = vodDetailResponse.VODDetail?.VODType == 2
        val isMovie = vodDetailResponse.VODDetail?.VODType == 1

        // Type 3 and type 2 produce a season list. Type 1 folds its episodes into contentDetails
        // and yields null. Any other type yields null with the details left as loaded.
        val contentSeasons: List<Playable>? = if (isSeries || isSeason) {
            // For type 3 the details of the parent referenced in the first series entry are loaded
            val seriesDetail = if (isSeries) {
                // A type-3 response is expected to carry at least one series entry with a VODID;
                // the non-null assertion throws otherwise.
                val seriesQuery = createVodDetailRequest(vodDetailResponse.VODDetail?.series?.firstOrNull()?.VODID!!)
                val seriesDetailsResponse = safeApiCall(showLoading = true) { cytaApi.getVodDetails(seriesQuery) }
                seriesDetailsResponse.VODDetail
            } else {
                vodDetailResponse.VODDetail
            }
            contentDetails = seriesDetail?.toPlayable(ItemType.SERIES)
            val seasonIds = seriesDetail?.episodes?.map { it.VOD.ID }
            val seasonRequests = mutableListOf<Deferred<GetVODDetailResponse>>()
            // coroutineScope returns only after every async season request has finished. If any
            // request fails, the others are cancelled and the exception leaves this method.
            coroutineScope {
                seasonIds?.forEach { seasonId ->
                    seasonRequests.add(async {
                        safeApiCall(showLoading = true) { cytaApi.getVodDetails(createVodDetailRequest(seasonId)) }
                    })
                }
            }
            // Seasons whose detail response has no VODDetail are dropped, and the rest become
            // SEASON playables linked to the parent id.
            val seasons = seasonRequests.awaitAll()
                .filter { it.VODDetail != null }
                .map { it.VODDetail!!.toPlayable(ItemType.SEASON, seriesDetail?.ID) }
            seasons.forEach { season ->
                season.episodes = enrichEpisodeDetails(season.episodes, season.seasonNumber)
            }

            // With a bookmark, subContentID is matched against season ids. The target is that
            // season's targetEpisode found among its episodes, or else its first episode, copied
            // with the season number. If no season matches, targetEpisode becomes null.
            if (seriesDetail?.bookmark != null) {
                val subContentID = seriesDetail?.bookmark?.subContentID!!
                val bookmarkedSeason = seasons.find { it.id == subContentID }
                val seasonNumber = bookmarkedSeason?.seasonNumber
                val targetEpisodeId = bookmarkedSeason?.targetEpisode?.id
                val seasonEpisodes = bookmarkedSeason?.episodes
                contentDetails?.targetEpisode = seasonEpisodes?.find { it.id == targetEpisodeId }?.copy(seasonNumber = seasonNumber)
                    ?: seasonEpisodes?.firstOrNull()?.copy(seasonNumber = seasonNumber)
            } else {
                // Without a bookmark, type 3 starts at the season whose id equals the originally
                // requested item's id, and type 2 starts at its first season.
                val currentSeason = if (isSeries) {
                    seasons.find { it.id == vodDetailResponse.VODDetail?.ID }
                } else {
                    seasons.firstOrNull()
                }
                contentDetails?.targetEpisode = currentSeason?.episodes?.firstOrNull()
            }
            seasons
        } else if (isMovie) {
            // Each episode is mapped with the content's own id as both parent ids, which requires
            // contentDetails to be non-null here.
            val episodes = vodDetailResponse.VODDetail?.episodes?.map { episode ->
                episode.toPlayable(ItemType.EPISODE, contentDetails?.id!!, contentDetails!!.id)
            }
            val detailedEpisodes = enrichEpisodeDetails(episodes, null)
            // A bookmark selects the episode whose id equals its subContentID, possibly null.
            // Without one, the first enriched episode is used.
            if (vodDetailResponse.VODDetail?.bookmark != null) {
                val subContentID = vodDetailResponse.VODDetail?.bookmark?.subContentID!!
                contentDetails?.targetEpisode = detailedEpisodes?.find { it.id == subContentID }
            } else {
                contentDetails?.targetEpisode = detailedEpisodes?.firstOrNull()
            }
            contentDetails = contentDetails?.copy(type = ItemType.SERIES, episodes = detailedEpisodes)
            null
        } else {
            null
        }

        // The stored copy carries the seasons, while the returned DetailsAndRecommendationsUI gets
        // the seasons as a separate list, empty instead of null.
        videoRepository.detailsPlayable = contentDetails?.copy(seasons = contentSeasons)
        val myRecommendation = RowItems(
            recommendationsTitle,
            null,
            recommendations,
            RowType.POSTER,
            RowStyle.PORTRAIT_CARD
        )
        val isPendingRestriction = if (videoRepository.isPendingRestriction) contentDetails?.myRating == null || contentDetails.myRating == 0 else false
        val data = DetailsAndRecommendationsUI(contentDetails, myRecommendation, contentSeasons ?: listOf(), forceUserToRate = isPendingRestriction)
        videoRepository.isPendingRestriction = false
        return data
    }

    /**
     * Builds a program's details and a landscape row of related airings from the program guide.
     * Favorite state comes from the channel's properties, defaulting to false.
     */
    override suspend fun getPlaybillRecommendations(
        playable: Playable,
        simpleChannel: ChannelSimple?,
        channelRecommendationTitle: String,
        seriesRecommendationTitle: String
    ): DetailsAndRecommendationsUI {
        // Parental fill programs fail before any request is sent.
        if (playable.isParentalFillProgram == true) {
            throw ErrorItemUI("LockedChannelError", null, null, "isFromParental")
        }
        val query = GetPlaybillDetailRequest(
            playable.id,
            queryDynamicRecmContent = QueryDynamicRecmContent(
                listOf(RecmScenario("PROGRAM", "BTV", "Program_Similar_Recommendations", null, playable.id, null, null, 4, 0)),
                ratingID = "3"
            ),
        )
        val playbillDetailResponse = safeApiCall(showLoading = true) {
            cytaApi.getPlaybillDetailRequest(query)
        }
        var recommendationTitleToUse = channelRecommendationTitle
        val channelList = channelRepository.getAllChannels()
        // The stored bookmark whose id equals the playbill's ID supplies the resume position;
        // there is none when no bookmark matches.
        val bookmark = bookmarksRepository.getBookmarks().find { it.id == playbillDetailResponse.playbillDetail?.ID }
        val contentDetail = playbillDetailResponse.playbillDetail?.toPlayable(simpleChannel, bookmark?.bookmarkPosition)
        val playbillSeries = playbillDetailResponse.playbillDetail?.playbillSeries
        val contentChannelId = contentDetail?.channelId
        val contentSeasonId = contentDetail?.seasonId
        val contentSeriesId = contentDetail?.seriesId
        val chanAndProperties = contentChannelId?.let { channelRepository.getChannelAndProperties(it) }
        // Channels flagged isPPV are queried by subject instead of by channel, season, series or
        // genre.
        val isLiveTVChannel = chanAndProperties?.channel?.isPPV == true
        val isFav = chanAndProperties?.properties?.isFavorite

        val mappedContentDetails = contentDetail?.copy(isFavorite = isFav ?: false)

        if (playbillSeries != null) {
            // For example, a season-and-number pair whose first value is 3 gives
            // "<seriesRecommendationTitle> 3".
            recommendationTitleToUse = "$seriesRecommendationTitle ${mappedContentDetails?.playbillSeriesSeasonAndNumber?.first}"
        }

        // Series look one week back and ahead, other programs a single random day
        val timeWindow = playbillSeries?.run {
            val currentTime = ZonedDateTime.now()
            (currentTime.minusDays(7) to currentTime.plusDays(7))
        } ?: run {
            // nextInt(-7, 2) yields an offset from -7 to 1. For example, -3 gives a window
            // starting three days before now and ending two days before now.
            val startTime = ZonedDateTime.now().plusDays(Random.nextInt(-7, 2).toLong())
            (startTime to startTime.plusDays(1))
        }
        val playbills = if (isLiveTVChannel) {
            val body = QueryPlaybillBySubjectRequest("EpgLiveEvent", 1, timeWindow.first, timeWindow.second, 20, 0)
            val playbillsResponse = safeApiCall(showLoading = true) {
                cytaApi.queryPlaybillBySubject(body)
            }
            playbillsResponse.playbillLites
        } else {
            // The filter prefers the season id, then the series id, and only then the program's
            // genre ids.
            val playbillFilter = if (contentSeasonId != null) PlaybillFilter(seasonIDs = listOf(contentSeasonId)) else if (contentSeriesId != null) PlaybillFilter(seriesIDs = listOf(
                contentSeriesId)) else PlaybillFilter(
                genres = playbillDetailResponse.playbillDetail?.genres?.mapNotNull { it.genreID })
            val body = QueryPlaybillListRequest(
                QueryChannel(channelIDs = contentChannelId?.let { listOf(it) }, contentType = "CHANNEL"),
                QueryPlaybill(0, timeWindow.first, timeWindow.second, playbillFilter = playbillFilter, count = 100, offset = 0),
                needChannel = true,
            )
            val getPlaybillListResponse = safeApiCall(showLoading = true) {
                cytaApi.queryPlaybillList(body)
            }
            // Only the first channel's playbills are used, and a missing list leads to an empty
            // recommendation row.
            getPlaybillListResponse.channelPlaybills?.firstOrNull()?.playbillLites

        }
        // This is set after the copy above, so it applies only to the returned details.
        mappedContentDetails?.shouldDisplaySeasonEpisodeInfo = playbillSeries != null

        val recommendedPlayables = playbills?.map { playbillLite ->
            val recommdendedChannel = channelList.find { it.id == playbillLite.channelID }?.toChannel()
            playbillLite.toPlayable().copy(channel = recommdendedChannel)
        } ?: listOf()

        val recommendation = RowItems(recommendationTitleToUse, null, recommendedPlayables , RowType.REGULAR, RowStyle.LANDSCAPE_CARD)
        return DetailsAndRecommendationsUI(mappedContentDetails, recommendations = recommendation)
    }

    /**
     * Adds a single-program reminder, with no series id and the flag false, then reports Exists
     * through the callback stored by reminderAction.
     */
    override suspend fun createProgramReminder(playable: Playable) {
        val reminderItem = ReminderItem(
            playable.id,
            playable.name,
            "PROGRAM",
            playable.startTime,
            playable.endTime,
            playable.channelId,
            null,
        )

        remindersRepository.addReminder(reminderItem, false)
        pendingCallback?.invoke(ReminderStatus.Exists)
    }

    /**
     * Channels that are missing or not subscribed report NeedToSubscribe directly to the given
     * callback and leave pendingCallback unchanged. Otherwise the callback is stored first, so the
     * create or delete path can report through it.
     */
    override suspend fun reminderAction(
        playable: Playable,
        fragmentManager: FragmentManager,
        scope: CoroutineScope,
        callback: (ReminderStatus) -> Unit,
        errorHandler: CoroutineExceptionHandler,
        dialogTextParts: List<String>
    ) {
        val channelId = playable.channelId
        if (channelId != null) {
            if (channelRepository.getChannelAndProperties(channelId).properties.isSubscribed) {
                pendingCallback = callback
                val programReminder = remindersRepository.isAlreadyReminder(playable.id)
                if (programReminder == ReminderStatus.Exists) {
                    deleteReminderFlow(playable, fragmentManager, scope, errorHandler, dialogTextParts)
                } else {
                    createProgramReminder(playable)
                }
            } else {
                callback(ReminderStatus.NeedToSubscribe)
            }
        } else {
            callback(ReminderStatus.NeedToSubscribe)
        }
    }

    /**
     * Adds a series reminder, carrying seriesId and flagged true. It reports Exists through the
     * given callback instead of pendingCallback.
     */
    suspend fun createSeriesReminderInternal(playable: Playable, callback: (ReminderStatus) -> Unit) {
        val reminderItem = ReminderItem(
            playable.id,
            playable.name,
            "PROGRAM",
            playable.startTime,
            playable.endTime,
            playable.channelId,
            playable.seriesId,
            true,
        )
        remindersRepository.addReminder(reminderItem, true)
        callback(ReminderStatus.Exists)
    }

    /**
     * Removes one program reminder and reports NotExists through pendingCallback.
     */
    override suspend fun deleteProgramReminder(reminderItem: ReminderItem) {
        remindersRepository.deleteProgramReminder(mutableListOf(reminderItem))
        pendingCallback?.invoke(ReminderStatus.NotExists)
    }

    suspend fun deleteSeriesReminderInternal(reminderItem: ReminderItem) {
        remindersRepository.deleteSeriesReminder(mutableListOf(reminderItem))
        pendingCallback?.invoke(ReminderStatus.NotExists)
    }

    /**
     * If no reminder is stored for the program, nothing is deleted and no status is reported.
     */
    private suspend fun deleteReminderFlow(
        playable: Playable,
        fragmentManager: FragmentManager,
        scope: CoroutineScope,
        errorHandler: CoroutineExceptionHandler,
        dialogTextParts: List<String>
    ) {
        val reminderItem = remindersRepository.getProgramReminder(playable.id)
        if (reminderItem != null) {
            val seriesReminder = reminderItem.seriesReminder
            if (seriesReminder == true) {
                // Series reminders ask the user which reminders to remove
                val selectedIndex = Ref.IntRef()
                GeneralDialogFragment().apply {
                    // dialogTextParts is read at indexes 0, 2, 3 and 6, so it must hold at least
                    // seven entries.
                    setDataAndListener(
                        DialogState(
                            type = DialogTypes.SERIES_REMINDER,
                            message = dialogTextParts[0],
                            secondaryText = dialogTextParts[6],
                            positiveText = dialogTextParts[3],
                            negativeText = dialogTextParts[2],
                            shouldValidateFirstButton = true,
                            iconRes = R.drawable.ic_bell,
                        ),
                        ReminderDialogListener(dialogTextParts, selectedIndex, scope, errorHandler, this@DetailsRepositoryImpl, reminderItem),
                    )
                    show(fragmentManager, DetailsRepositoryImpl::class.java.simpleName)
                }
            } else {
                // Plain program reminders are removed without asking.
                deleteProgramReminder(reminderItem)
            }
        }
    }

    /**
     * Shared by the top-level and per-season detail queries, so every VOD detail request carries
     * the same recommendation scenario keyed by the requested id.
     */
    internal fun createVodDetailRequest(id: String): GetVODDetailRequest {
        return GetVODDetailRequest(
            id,
            "3",
            queryDynamicRecmContent = QueryDynamicRecmContent(
                listOf(RecmScenario("VOD", null, "VOD_Viewers_also_Watched", null, id, null, null, 12, 0)),
            ),
        )
    }

    override suspend fun deleteFavorite(playable: Playable, type: String, isVod: Boolean) {
        // The elvis return applies only to the channel branch. A channel item without channelId
        // returns before any request, while a VOD item always uses its own id.
        val mappedId = if (isVod) playable.id else playable.channelId ?: return
        val body = DeleteFavoriteRequest(null, listOf(type), listOf(mappedId), 0)
        safeApiCall(showLoading = true) {
            cytaApi.deleteFavorite(body)
        }
        // The local cache is updated only after the delete request succeeds. A failing call throws
        // before this point.
        if (isVod) {
            favoritesRepository.delete(mappedId)
        } else {
            channelRepository.updateFavoriteChannels(mutableListOf(mappedId), false)
        }
    }

    override suspend fun addFavorite(playable: Playable, type: String, isVod: Boolean) {
        // Same id rule as deleteFavorite. The local add runs only after the server request
        // succeeds.
        val mappedId = if (isVod) playable.id else playable.channelId ?: return
        val body = CreateFavoriteRequest(listOf(Favorite(mappedId, type)), 0)
        safeApiCall(showLoading = true) {
            cytaApi.createFavorite(body)
        }
        if (isVod) {
            favoritesRepository.add(playable.toFavorite())
        } else {
            channelRepository.updateFavoriteChannels(mutableListOf(mappedId), true)
        }
    }

    override suspend fun addRate(playable: Playable, stars: Int) {
        // Stars are doubled before sending, so 4 stars are stored as a score of 8.
        val mappedStars = stars.times(2)

        val body = CreateContentScoreRequest(listOf(ContentScore(playable.id, "VOD", mappedStars)))
        safeApiCall(showLoading = true) {
            cytaApi.addRate(body)
        }
    }
}
