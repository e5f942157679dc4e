/*
 * Builds and maintains the ordered list of home-screen rows from the injected repositories and the
 * API: carousel, advertisement, channel, bookmark, favorite, recommendation and category rows.
 * getHomeData rebuilds the whole list under rowsMutex and picks guest, kid or basic-profile
 * content from GlobalState and the isInKidMode preference. Later changes come through the public
 * get* loaders with asUpdate = true, through upsertRow and handleRowUpdate, and through the
 * updateChannels and updateProgramsFromCache jobs. Most changes made after the first load are
 * published on rowUpdates as (index, row, flag). While channel and now/next rows are built, the
 * EPG bounds earliestEpgEnd and latestCachedEpgStart are collected. scheduleProgramsUpdate then
 * uses them to post an update task on the main looper.
 */
package com.lorlerex.api.repositoriesimpl

import android.os.Handler
import android.os.Looper
import com.lorlerex.adverticalTVAds.domain.AdverticalTVAdsHolder
import com.lorlerex.adverticalTVAds.model.AdvertisementWrapperItem
import com.lorlerex.adverticalTVAds.model.general.AdvertisementsArea
import com.lorlerex.api.utils.hideLoading
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.BookmarkDbItem
import com.lorlerex.common.data.models.ChannelAndProperties
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.PlaybillRequestForChannelDate
import com.lorlerex.common.data.models.RowItems
import com.lorlerex.common.data.models.RowStyle
import com.lorlerex.common.data.models.RowType
import com.lorlerex.common.data.models.TimeRange
import com.lorlerex.common.data.models.general.SimpleVOD
import com.lorlerex.common.data.models.requests.QuerySubjectDetailRequest
import com.lorlerex.common.data.models.requests.QuerySubjectVODBySubjectIDRequest
import com.lorlerex.common.data.models.requests.BatchQueryVODListRequest
import com.lorlerex.common.data.models.requests.QueryVODListBySubjectRequest
import com.lorlerex.common.data.models.responses.BatchQueryVODListResponse
import com.lorlerex.common.data.models.responses.QueryVODListBySubjectResponse
import com.lorlerex.common.data.models.ui.OrientationUI
import com.lorlerex.common.extensions.filterAndDistinctRows
import com.lorlerex.common.extensions.replaceDelayedCallback
import com.lorlerex.common.repositories.AuthenticateRepository
import com.lorlerex.common.repositories.ChannelRepository
import com.lorlerex.common.repositories.LauncherChannelsRepository
import com.lorlerex.common.repositories.fetchTimeRangeItems
import com.lorlerex.common.repositories.PlaybillListRepository
import com.lorlerex.common.repositories.RecommendationsRepository
import com.lorlerex.common.repositories.RecordingsRepository
import com.lorlerex.common.repositories.fetchRecommendations
import com.lorlerex.recommendations.domain.RecommendationsRepositoryImpl
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.threeten.bp.ZonedDateTime
import app.prefs.PrefsHelper
import kotlinx.coroutines.launch
import app.crash.GlobalState

class HomeRepositoryImpl(
    private val cytaApi: CytaApi,
    private val channelRepo: ChannelRepository,
    private val playbillRepository: PlaybillListRepository,
    private val bookmarksRepository: BookmarksRepositoryImpl,
    private val favoritesRepository: FavoritesRepositoryImpl,
    private val recordingsRepository: RecordingsRepository,
    private val authenticateRepository: AuthenticateRepository,
    private val recommendationsRepository: RecommendationsRepository,
    launcherChannelsRepository: LauncherChannelsRepository,
) {

    /**
     * Smallest end time (epoch ms) among the current programmes seen since the last reset.
     * getAllChannels and getPlayingNow clear it, and getChannelsProgram and getPlayingNow lower
     * it. scheduleProgramsUpdate schedules nothing while it is null.
     */
    private var earliestEpgEnd: Long? = null
    /**
     * Earliest start time (epoch ms) of a first programme that had not begun when it was
     * collected. It is taken only from channels with at least two playbills, and a null value
     * means no update is scheduled.
     */
    private var latestCachedEpgStart: Long? = null
    /**
     * Handler on the main looper, so the HomeUpdateTask callbacks posted by scheduleProgramsUpdate
     * run on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Posted by scheduleProgramsUpdate when the cached start time has already passed;
     * scheduledUpdateTask, on the next line, is posted when that time still lies ahead.
     */
    private val expiredUpdateTask = HomeUpdateTask(this, 0)
    private val scheduledUpdateTask = HomeUpdateTask(this, 1)
    /**
     * Backing list of home rows. getHomeData returns this same instance and every other method
     * changes it in place, so positions in it are the indexes sent on rowUpdates.
     */
    private val rows = arrayListOf<RowItems>()
    /**
     * IO-dispatched scope for updateChannels and updateProgramsFromCache. The SupervisorJob keeps
     * one failed launch from cancelling the scope for later ones.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Serialises getHomeData, updateChannels and updateProgramsFromCache, so a background refresh
     * cannot edit rows while the full rebuild is clearing and refilling it.
     */
    private val rowsMutex = Mutex()

    // row titles, looked up by index
    val rowTitles = mutableListOf<String>()
    /**
     * Used only through indexOf to set each row's order field, so a type's position here is its
     * order value: ADVERTISEMENT gives 0, CHANNELS 11 and LIVE 12. Types missing from this list,
     * such as CAROUSEL or POSTER, would get -1.
     */
    private val rowTypes = mutableListOf(
        RowType.ADVERTISEMENT,
        RowType.FAVORITE_CHANNELS,
        RowType.WATCHLIST,
        RowType.BOOKMARKS,
        RowType.BOOKMARKS_MOVIES,
        RowType.TOP_PICKS,
        RowType.TOP10,
        RowType.TOP10_SERIES,
        RowType.TOP_WEEKLY,
        RowType.RECORDINGS,
        RowType.BECAUSE_YOU_WATCHED,
        RowType.CHANNELS,
        RowType.LIVE
    )


    /**
     * Emits (row index, row, flag). upsertRow sends true for a removal, and for an update it sends
     * whether the row was newly inserted. getAllChannels and getPlayingNow send false for a
     * replaced row. As a StateFlow it does not re-deliver a value equal to the current one, and a
     * slow collector may see only the latest value.
     */
    internal val rowUpdates = MutableStateFlow<Triple<Int?, RowItems, Boolean>?>(null)
    /**
     * The cast requires the injected ChannelRepository to be a ChannelRepositoryImpl; any other
     * implementation makes construction throw ClassCastException. The upstream flow is collected
     * on Dispatchers.Default.
     */
    val channelsFlow = (channelRepo as ChannelRepositoryImpl)
        .channelsFlow
        .flowOn(Dispatchers.Default)
    /**
     * Same shape as channelsFlow: the upstream bookmarks flow runs on Dispatchers.Default.
     */
    val bookmarksFlow = bookmarksRepository
        .bookmarksFlow
        .flowOn(Dispatchers.Default)
    val favoritesFlow = favoritesRepository
        .favoritesFlow
        .flowOn(Dispatchers.Default)

    /**
     * False while getHomeData is rebuilding rows. handleRowUpdate drops asUpdate calls until it
     * turns true again, so updates cannot emit indexes into a half-built list.
     */
    private var contentLoaded: Boolean = false
    /**
     * First non-program bookmark from the last initial load. getBecauseYouWatchedMovies builds its
     * row from it and skips the row when it is null.
     */
    private var lastWatched: Playable? = null

    /**
     * Clearing rows first makes every call a full rebuild. The carousel is added before anything
     * else, which is what lets getTargetIndex put favorite channels at index 1. The result is the
     * backing rows list itself after filterAndDistinctRows, not a copy, so later upserts change
     * what the caller holds.
     */
    suspend fun getHomeData(ui: OrientationUI): List<RowItems> = rowsMutex.withLock {
        contentLoaded = false
        rows.clear()

        getCarouselData()
        getAdvertisement(ui)


        // Guests get API category rows plus channels. Credentialed profiles get favorites and
        // bookmarks, then either kid or basic content.
        if (GlobalState.profileCredentialsPresent) {
            getAuthenticatedUserData()
        } else {
            //guest start
            getGuestUserData()
        }
        contentLoaded = true
        rows.filterAndDistinctRows()
        rows
    }

    /**
     * Portrait asks for the phone home area and Landscape for the tablet home area. A null
     * response adds no row. The ad row is appended after any carousel and takes order 0 from
     * rowTypes.
     */
    private suspend fun getAdvertisement(ui: OrientationUI) {
        val adverticalTVAds = AdverticalTVAdsHolder.client
        val response = when (ui) {
            OrientationUI.Portrait -> {
                adverticalTVAds.getAdvertisementByType(AdvertisementsArea.Phone_Home)
            }

            OrientationUI.Landscape -> {
                adverticalTVAds.getAdvertisementByType(AdvertisementsArea.Tablet_Home)
            }
        }
        response?.let { ad ->
            val adCallbacks = AdPlayerCallbacks(ad, adverticalTVAds, 0)
            val wrapperItem = AdvertisementWrapperItem(ad, adCallbacks)
            rows.add(
                RowItems(
                    rowType = RowType.ADVERTISEMENT,
                    rowStyle = RowStyle.ADVERTISEMENT,
                    order = rowTypes.indexOf(RowType.ADVERTISEMENT),
                    advertisementWrapper = wrapperItem
                )
            )
        }
    }

    /**
     * Refetches the playbills of the cached channels (in kid mode only those of the kids category,
     * "catauto386"), then reloads the home row: playing now in kid mode, the channels otherwise.
     */
    fun updateChannels() = scope.launch { rowsMutex.withLock {
        // The preference is read inside the lock on every launch, so a mode switch takes effect on
        // the next launch. A missing key counts as not kid mode.
        val kidMode = PrefsHelper.getPrefs().getBoolean("isInKidMode", false)
        val channels = channelRepo.getAllChannels().let { all ->
            if (!kidMode) all else all.filter { it.channel.subjectIDs?.contains("catauto386") == true }
        }
        // Runs to completion before the row rebuild below, since both steps happen inside the same
        // lock.
        playbillRepository.fetchTimeRangeItems(channels)
        if (kidMode) getPlayingNow() else getAllChannels()
    } }

    /** Rebuilds the home row from the cached programmes: playing now in kid mode, the channels otherwise. */
    fun updateProgramsFromCache() = scope.launch { rowsMutex.withLock {
        if (PrefsHelper.getPrefs().getBoolean("isInKidMode", false)) getPlayingNow() else getAllChannels()
    } }

    /**
     * Each channel makes its own playbill request for the next four hours through
     * getChannelsProgram, which refills the bounds cleared below. scheduleProgramsUpdate therefore
     * sees only this build's values. A first-time row is appended without an emission, an
     * unchanged row only reschedules, and a changed row is replaced and announced.
     */
    private suspend fun getAllChannels() {
        val channelsAndProperties = channelRepo.getAllChannels()
        //reset latest cached epg start
        earliestEpgEnd = null
        latestCachedEpgStart = null
        // rowTitles must hold at least 14 entries before any row builder runs, because the
        // builders index it up to 13; a shorter list throws IndexOutOfBoundsException.
        val newRowItems = RowItems(
            title = rowTitles[10],
            items = channelsAndProperties.map { it.toPlayable(getChannelsProgram(it)) },
            rowType = RowType.CHANNELS,
            rowStyle = RowStyle.CHANNEL,
            order = rowTypes.indexOf(RowType.CHANNELS),
            isRefreshable = true
        )
        val existingIndex = rows.indexOfFirst { it.rowType == RowType.CHANNELS }
        if (existingIndex == -1) {
            //add if it wasn't already there
            rows.add(newRowItems)
            scheduleProgramsUpdate()
            return
        }
        if (newRowItems.items == rows[existingIndex].items) {
            scheduleProgramsUpdate()
            return
        }
        // Removing and re-adding moves the channels row to the end of the list whatever its old
        // position was, which is why lastIndex is emitted.
        rows.removeAt(existingIndex)
        rows.add(newRowItems)
        rowUpdates.value = Triple(rows.lastIndex, newRowItems, false)
        scheduleProgramsUpdate()
    }

    /**
     * Public entry for favorite-channel changes. With asUpdate true it only acts after the initial
     * load (see handleRowUpdate). getChannelsProgram also moves the shared EPG bounds here without
     * resetting them first, so they can mix with values from the last full channel build.
     */
    suspend fun getFavoriteChannels(asUpdate: Boolean) {
        val list = channelRepo.getFavoriteChannels()
        val index = rowTypes.indexOf(RowType.FAVORITE_CHANNELS)
        val rowItems = RowItems(
            title = rowTitles[0],
            items = list.map { it.toPlayable(getChannelsProgram(it)) },
            rowType = RowType.FAVORITE_CHANNELS,
            rowStyle = RowStyle.CHANNEL,
            order = index,
            isRefreshable = true
        )
        handleRowUpdate(asUpdate, rowItems.items, rowItems)
    }

    suspend fun getBookmarks(asUpdate: Boolean) {
        val bookmarks = bookmarksRepository.getBookmarks()

        // Movies keep their stored data. Every other bookmark gets the current channel whose id
        // matches channelItemId, or a null channel when none matches. The channel list is fetched
        // again for each non-movie bookmark.
        val bookmarksAndLiveMedia = bookmarks.map { item: BookmarkDbItem ->
            if (item.itemType == ItemType.MOVIE) {
                item.toPlayable()
            } else {
                val channelsAndProperties = channelRepo.getAllChannels()
                val channelAndProperties =
                    channelsAndProperties.firstOrNull { it.channel.id == item.channelItemId }
                val channel = channelAndProperties?.toChannel()
                item.toPlayable().copy(channel = channel)
            }
        }

        // The two filters split the list completely: PROGRAM bookmarks go to the BOOKMARKS row,
        // and every other type, MOVIE included, goes to BOOKMARKS_MOVIES.
        val programWatchlistItems = bookmarksAndLiveMedia.filter { it.type == ItemType.PROGRAM }
        val movieWatchlistItems = bookmarksAndLiveMedia.filter { it.type != ItemType.PROGRAM }

        val newProgramRowItems =
            RowItems(
                title = rowTitles[12],
                items = programWatchlistItems,
                rowType = RowType.BOOKMARKS,
                rowStyle = RowStyle.LANDSCAPE_CARD_LARGE,
                order = rowTypes.indexOf(RowType.BOOKMARKS),
                isRefreshable = true
            )
        handleRowUpdate(asUpdate, programWatchlistItems, newProgramRowItems)

        //set last watched item if this is the initial load of home content
        if (!asUpdate) {
            // Only the initial load sets lastWatched, so getBecauseYouWatchedMovies, later in the
            // same rebuild, uses this first non-program bookmark. Updates leave it unchanged.
            lastWatched = movieWatchlistItems.firstOrNull()
        }

        val newMovieRowItems =
            RowItems(
                title = rowTitles[7],
                items = movieWatchlistItems,
                rowType = RowType.BOOKMARKS_MOVIES,
                rowStyle = RowStyle.PORTRAIT_CARD,
                order = rowTypes.indexOf(RowType.BOOKMARKS_MOVIES),
                isRefreshable = true
            )
        handleRowUpdate(asUpdate, movieWatchlistItems, newMovieRowItems)
    }

    /**
     * The cast requires a RecordingsRepositoryImpl. Only recordings passing
     * shouldBeAvailableOnHome are shown. With none, no row is added; otherwise the row is appended
     * without isRefreshable.
     */
    private suspend fun getRecorded() {
        val recorded =
            (recordingsRepository as RecordingsRepositoryImpl).getAllRecordedFromCacheList()
        val items = recorded
            .filter { it.shouldBeAvailableOnHome() }
            .map {
                it.toPlayable()
            }
        val newRowItems =
            RowItems(
                title = rowTitles[5],
                items = items,
                rowType = RowType.RECORDINGS,
                rowStyle = RowStyle.LANDSCAPE_CARD_LARGE,
                order = rowTypes.indexOf(RowType.RECORDINGS)
            )
        if (items.isNotEmpty()) {
            rows.add(newRowItems)
        }
    }

    /**
     * Goes through handleRowUpdate like the other public loaders, so an empty list removes the
     * watchlist row only during an update made after the first load.
     */
    suspend fun getFavoriteMovies(asUpdate: Boolean) {
        val watchLaterItems = favoritesRepository
            .getFavorites()
            .map {
                it.toPlayable()
            }
        val newRowItems =
            RowItems(
                title = rowTitles[4],
                items = watchLaterItems,
                rowType = RowType.WATCHLIST,
                rowStyle = RowStyle.PORTRAIT_CARD,
                order = rowTypes.indexOf(RowType.WATCHLIST),
                isRefreshable = true
            )
        handleRowUpdate(asUpdate, watchLaterItems, newRowItems)
    }

    /**
     * Returns without a row when no bookmark set lastWatched. It runs inside the try in
     * fetchContentForBasicProfiles, so a failing recommendations call is printed there instead of
     * ending the rebuild.
     */
    private suspend fun getBecauseYouWatchedMovies() {
        val id = (lastWatched ?: return).id
        val movieItems = recommendationsRepository.fetchRecommendations(id)
        val newRowItems =
            RowItems(
                title = "${rowTitles[11]}: ${lastWatched?.name}",
                items = movieItems,
                rowType = RowType.BECAUSE_YOU_WATCHED,
                rowStyle = RowStyle.PORTRAIT_CARD,
                order = rowTypes.indexOf(RowType.BECAUSE_YOU_WATCHED)
            )
        upsertRowWithType(newRowItems, movieItems, RowType.BECAUSE_YOU_WATCHED)
    }

    /**
     * Builds the LIVE row, the now and next programme per channel, from one batched request
     * covering now to four hours ahead for every selected channel. Kid mode keeps only channels in
     * the kids category.
     */
    private suspend fun getPlayingNow() {
        val isKidProfile = PrefsHelper.getPrefs().getBoolean("isInKidMode", false)

        var channelsAndProperties = channelRepo.getAllChannels()

        if (isKidProfile) {
            channelsAndProperties = channelsAndProperties.filter { it.channel.subjectIDs?.contains("catauto386") == true }
        }
        //reset latest cached epg start
        earliestEpgEnd = null
        latestCachedEpgStart = null

        val channelsAndPlaybills = channelsAndProperties.map {
            PlaybillRequestForChannelDate(it.id, TimeRange(ZonedDateTime.now(), ZonedDateTime.now().plusHours(4)))
        }
        val playbills = playbillRepository.getChannelPlaybillListForDate(channelsAndPlaybills)

        // Channels with no playbills are dropped. For a channel with at least two, the first
        // programme's start counts toward latestCachedEpgStart only if it has not begun yet.
        // Example: first programmes starting at now+20 min and now+5 min on two channels leave it
        // at now+5 min.
        val nowNextLists = playbills.filter { playbillResponseForChannelDate ->
            playbillResponseForChannelDate.playbills?.isNotEmpty() == true
        }.map { playbillResponseForChannelDate ->
            val playbillsCount = playbillResponseForChannelDate.playbills?.size ?: 0
            playbillResponseForChannelDate.playbills?.firstOrNull()?.let { playBillItem ->
                if (playbillsCount >= 2) {
                    val startTimeMillis = playBillItem.startTimeMillis
                    //keep track of nearest epg timestamp
                    if ((latestCachedEpgStart == null || startTimeMillis < latestCachedEpgStart!!) && startTimeMillis >= System.currentTimeMillis())
                        latestCachedEpgStart = startTimeMillis
                }
            }
            // The first playbill is used as the current programme and the second, if any, as the
            // next one; the filter above guarantees the first exists.
            Pair(
                playbillResponseForChannelDate.playbills!!.first(),
                playbillResponseForChannelDate.playbills!!.getOrNull(1)
            )
        }
        // When earliestEpgEnd is null, the first programme always sets it; after that a programme
        // lowers it only if its end is not before its start. Example: ends at now+10 min and then
        // now+3 min leave now+3 min.
        val channelAndMedia = nowNextLists.map { nowNextList ->
            val channel =
                channelsAndProperties.firstOrNull { it.channel.id == nowNextList.first.channelId }?.toChannel()

            //update earliest epg end so we know when epg updates are necessary
            val nowEpgEnd = nowNextList.first.endTimeMillis
            val nowEpgStart = nowNextList.first.startTimeMillis
            if (earliestEpgEnd == null || (nowEpgEnd >= nowEpgStart && nowEpgEnd < earliestEpgEnd!!)) {
                earliestEpgEnd = nowEpgEnd
            }

            nowNextList.first.toPlayable().copy(
                channel = channel,
                nextProgram = nowNextList.second?.toPlayable()
            )
        }
        val newRowItems = RowItems(
            title = rowTitles[1],
            items = channelAndMedia,
            rowType = RowType.LIVE,
            rowStyle = RowStyle.LANDSCAPE_CARD_LARGE,
            order = rowTypes.indexOf(RowType.LIVE),
            isRefreshable = true
        )

        // A new LIVE row goes right after favorite channels, else after the carousel, else at 0.
        // Example: [carousel, ad, favorites] puts LIVE at 3, and [carousel, ad] puts it at 1. A
        // first add emits nothing.
        val existingIndex = rows.indexOfFirst { it.rowType == RowType.LIVE }
        if (existingIndex == -1) {
            //add if it wasn't already there, after favorite channels or carousel, else at the top
            val favIndex = rows.indexOfFirst { it.rowType == RowType.FAVORITE_CHANNELS }
            val indexToAddAt = if (favIndex != -1) {
                favIndex + 1
            } else {
                val carouselIndex = rows.indexOfFirst { it.rowType == RowType.CAROUSEL }
                if (carouselIndex != -1) carouselIndex + 1 else 0
            }
            rows.add(indexToAddAt, newRowItems)
            scheduleProgramsUpdate()
            return
        }
        if (newRowItems.items == rows[existingIndex].items) {
            scheduleProgramsUpdate()
            return
        }
        // A changed LIVE row is replaced at the same index, unlike the channels row, which moves
        // to the end.
        rows.removeAt(existingIndex)
        rows.add(existingIndex, newRowItems)
        rowUpdates.value = Triple(existingIndex, newRowItems, false)
        scheduleProgramsUpdate()
    }

    /**
     * The delay runs until whichever comes first: the earliest current programme ending or the
     * earliest cached programme starting. Example: a start in 600000 ms and an end in 300000 ms
     * post scheduledUpdateTask after 300000 ms. Nothing is scheduled when either bound is null.
     */
    private fun scheduleProgramsUpdate() {
        val minStartTime = latestCachedEpgStart
        if (minStartTime != null) {
            val now = System.currentTimeMillis()
            val startInMs = minStartTime - now
            val endInMs = earliestEpgEnd?.minus(now) ?: return
            Timber.d("Scheduling update...")
            Timber.d("Time until first epg ends: $endInMs")
            Timber.d("Time until last cached epg starts: $startInMs")

            val timeUntilNextUpdate = if (startInMs < endInMs) {
                startInMs
            } else {
                endInMs
            }
            // A start time already reached (startInMs at or below 0) selects expiredUpdateTask.
            // Its delay is still the smaller of the two values, so it can be zero or negative.
            if (startInMs > 0) {
                Timber.d("Scheduling next programs update from cache in $timeUntilNextUpdate ms")
                mainHandler.replaceDelayedCallback(scheduledUpdateTask, timeUntilNextUpdate)
            } else {
                Timber.d("Program list expired ($startInMs). Updating now...")
                mainHandler.replaceDelayedCallback(expiredUpdateTask, timeUntilNextUpdate)
            }
        } else {
            Timber.d("minStartTime was null")
        }
    }

    /**
     * Same now/next logic as getPlayingNow, but for one channel. It returns at most one Playable
     * with its next programme attached, or an empty list when the channel has no playbills. It
     * also moves the shared EPG bounds, which is how getAllChannels and getFavoriteChannels feed
     * scheduleProgramsUpdate.
     */
    private suspend fun getChannelsProgram(channelAndProperties: ChannelAndProperties): List<Playable> {
        val channels = listOf(
            PlaybillRequestForChannelDate(
                channelAndProperties.id,
                TimeRange(ZonedDateTime.now(), ZonedDateTime.now().plusHours(4))
            )
        )

        val playbills = playbillRepository.getChannelPlaybillListForDate(channels)
        val nowNextLists = playbills.filter { playbillResponseForChannelDate ->
            playbillResponseForChannelDate.playbills?.isNotEmpty() == true
        }.map { playbillResponseForChannelDate ->
            val playbillsCount = playbillResponseForChannelDate.playbills?.size ?: 0
            playbillResponseForChannelDate.playbills?.firstOrNull()?.let { playBillItem ->
                if (playbillsCount >= 2) {
                    val startTimeMillis = playBillItem.startTimeMillis
                    //keep track of nearest epg timestamp
                    if ((latestCachedEpgStart == null || startTimeMillis < latestCachedEpgStart!!) && startTimeMillis >= System.currentTimeMillis())
                        latestCachedEpgStart = startTimeMillis
                }
            }
            Pair(
                playbillResponseForChannelDate.playbills!!.first(),
                playbillResponseForChannelDate.playbills!!.getOrNull(1)
            )
        }
        val channelAndMedia = nowNextLists.map { nowNextList ->
            //update earliest epg end so we know when epg updates are necessary
            val nowEpgEnd = nowNextList.first.endTimeMillis
            val nowEpgStart = nowNextList.first.startTimeMillis
            if (earliestEpgEnd == null || (nowEpgEnd >= nowEpgStart && nowEpgEnd < earliestEpgEnd!!)) {
                earliestEpgEnd = nowEpgEnd
            }
            nowNextList.first.toPlayable().copy(
                channel = channelAndProperties.toChannel(),
                nextProgram = nowNextList.second?.toPlayable()
            )
        }
        return channelAndMedia
    }

    /**
     * Favorites and bookmarks load first, so lastWatched is set before the basic-profile path asks
     * for because-you-watched recommendations.
     */
    private suspend fun getAuthenticatedUserData() {
        fetchCommonContent()
        val isInKidMode = PrefsHelper.getPrefs().getBoolean("isInKidMode", false)
        if (isInKidMode) {
            fetchContentForKidProfiles()
        } else {
            fetchContentForBasicProfiles()
        }

    }

    private suspend fun fetchCommonContent() {
        getFavoriteChannels(false)
        getFavoriteMovies(false)
        getBookmarks(false)
    }

    private suspend fun fetchContentForKidProfiles() {
        getPlayingNow()
        getKidsContent()
    }

    /**
     * One try covers the four recommendation rows, so an exception in one skips the rest. For
     * example, a failing getTop10Series also drops the weekly and because-you-watched rows.
     * Recordings and channels still load.
     */
    private suspend fun fetchContentForBasicProfiles() {
        try {
            getTop10Movies()
            getTop10Series()
            getTopWeekly()
            getBecauseYouWatchedMovies()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        getRecorded()
        getAllChannels()
    }

    /**
     * Adds one poster row per kids category listed in the authentication response. A null response
     * or category list sends an empty request, and a null subject list ends the method without
     * rows.
     */
    private suspend fun getKidsContent() {
        GlobalState.setSuccessFlag(true)

        val authResponse = (authenticateRepository as AuthenticateRepositoryImpl).authResponse
        val categoriesArray = authResponse?.kidsCategories ?: listOf<String>()

        val subjectDetailRequest = QuerySubjectDetailRequest(categoriesArray)
        val subjectDetailResponse = safeApiCall(showLoading = true) {
            cytaApi.querySubjectList(subjectDetailRequest)
        }
        val subjects = subjectDetailResponse.subjects
        subjects ?: return

        val subjectIds = subjects.map { it.ID }
        val subtitles = subjects.map { it.name }

        // coroutineScope returns only after every async child finishes, so all category requests
        // run concurrently and a failing one makes it throw. awaitAll then just gathers the
        // results in subject order, keeping indexes aligned with subjects, subjectIds and
        // subtitles.
        val voDListBySubjectResponseList = mutableListOf<Deferred<QueryVODListBySubjectResponse>>()
        coroutineScope {
            subjectIds.forEach { subjectId ->
                voDListBySubjectResponseList.add(async { cytaApi.queryVodCategorySimpleData(QueryVODListBySubjectRequest(subjectId, 50, 0)) })
            }
        }
        val list = voDListBySubjectResponseList.awaitAll()
        hideLoading()
        val rows = mutableListOf<RowItems>()
        // Categories without VODs are skipped but keep their index, so a row's order is its
        // category position. A full page of 50, the requested count, sets mustAddActionItem.
        // hasChildren is true for any value other than -1.
        for ((index, it) in list.withIndex()) {
            val playables = it.VODs?.map { vOD -> vOD.toPlayable() }
            if (playables.isNullOrEmpty()) continue
            val newRowItems = RowItems(
                title = subtitles.getOrNull(index),
                hasChildren = subjects.getOrNull(index)?.hasChildren != -1,
                items = playables,
                rowType = RowType.POSTER,
                rowStyle = RowStyle.PORTRAIT_CARD,
                order = index,
                subjectId = subjectIds[index],
                mustAddActionItem = playables.size >= 50
            )
            //prevent duplicate rows
            val allTitles = this.rows.map { it.title }
            // Only titles already in the home list are checked, so two new categories with the
            // same name are both added.
            if (!allTitles.contains(newRowItems.title)) {
                rows.add(newRowItems)
            }
        }
        if (rows.isNotEmpty()) {
            this.rows.addAll(rows)
        }
    }

    /**
     * The cast requires a RecommendationsRepositoryImpl. An empty result adds no row, and an
     * existing TOP10 row is left as it is.
     */
    private suspend fun getTop10Movies() {
        val top10Items = (recommendationsRepository as RecommendationsRepositoryImpl).getTop10Movies()
        val newRowItems =
            RowItems(
                title = rowTitles[8],
                items = top10Items,
                rowType = RowType.TOP10,
                rowStyle = RowStyle.PORTRAIT_CARD_JUMBO,
                order = rowTypes.indexOf(RowType.TOP10)
            )
        upsertRowWithType(newRowItems, top10Items, RowType.TOP10)
    }

    /**
     * Unlike its neighbours, this calls the interface directly without a cast; upsertRowWithType
     * handles an empty result the same way.
     */
    private suspend fun getTop10Series() {
        val top10SeriesItems = (recommendationsRepository).getTop10Series()
        val newRowItems =
            RowItems(
                title = rowTitles[9],
                items = top10SeriesItems,
                rowType = RowType.TOP10_SERIES,
                rowStyle = RowStyle.PORTRAIT_CARD_JUMBO,
                order = rowTypes.indexOf(RowType.TOP10_SERIES)
            )
        upsertRowWithType(newRowItems, top10SeriesItems, RowType.TOP10_SERIES)
    }

    private suspend fun getTopWeekly() {
        // The cast requires a RecommendationsRepositoryImpl; the row goes through
        // upsertRowWithType like the other top rows.
        val thisWeeksTopMovies = (recommendationsRepository as RecommendationsRepositoryImpl).getTopWeekly()
        val newRowItems =
            RowItems(
                title = rowTitles[13],
                items = thisWeeksTopMovies,
                rowType = RowType.TOP_WEEKLY,
                rowStyle = RowStyle.PORTRAIT_CARD_JUMBO,
                order = rowTypes.indexOf(RowType.TOP_WEEKLY)
            )
        upsertRowWithType(newRowItems, thisWeeksTopMovies, RowType.TOP_WEEKLY)
    }

    /**
     * Guests get up to three category rows from a fixed catalogue query, filled in with details
     * fetched in batches, followed by the channels row.
     */
    private suspend fun getGuestUserData() {
        val request = QuerySubjectVODBySubjectIDRequest(
            subjectID = "-1",
            subjectCount = 20,
            VODSortType = "STARTTIME:DESC",
            VODCount = 20,
            offset = 0,
            ratingID = "3",
        )
        val subjectVODResponse = safeApiCall(true) { cytaApi.queryVodCategoryData(request) }
        val detailApiCalls = mutableListOf<Deferred<BatchQueryVODListResponse>>()
        // VOD IDs from every non-empty category are split into batches of at most 50, so 120 IDs
        // become requests of 50, 50 and 20. Each coroutineScope waits for its single async, so
        // batches run one after another and awaitAll below returns results that are already
        // finished.
        subjectVODResponse.subjectVODLists
            ?.asSequence()
            ?.filter { !it.VODs.isNullOrEmpty() }
            ?.flatMap { it.VODs.orEmpty() }
            ?.map { it.ID }
            ?.chunked(50)
            ?.toList()
            ?.forEach { vodIds ->
                coroutineScope {
                    detailApiCalls.add(
                        async {
                            cytaApi.batchQueryVodList(BatchQueryVODListRequest(vodIds))
                        }
                    )
                }
            }
        // Concatenates all batch results into one mutable list; a batch with a null simpleVODList
        // adds nothing.
        val subjectDetailList = detailApiCalls.awaitAll().map {
            it.simpleVODList ?: listOf()
        }.fold(listOf<SimpleVOD>()) { acc, it ->
            acc + it
        }.toMutableList()
        // Only the first three categories are considered, and empty ones among them are dropped,
        // so there can be fewer than three rows.
        subjectVODResponse.subjectVODLists?.take(3)?.filter {
            it.VODs.isNullOrEmpty().not()
        }?.forEach { contentByCategory ->
            val playableItems = contentByCategory.VODs?.map {
                val subject = it.toPlayable()
                // Each detail is removed once used. If the same VOD ID appears again in a later
                // category, that copy keeps only the fields set by toPlayable.
                subjectDetailList.firstOrNull { targetSubject -> targetSubject.iD == subject.id }
                    ?.let { targetSubject ->
                        subject.apply {
                            description = targetSubject.introduce
                            ratingName = targetSubject.rating?.name
                            ratingId = targetSubject.rating?.ID
                            genres = targetSubject.genres?.mapNotNull { genre -> genre.genreName }
                            expirationDate = targetSubject.endTime
                            // A produceDate shorter than four characters is kept whole.
                            year = targetSubject.produceDate?.take(4)
                            startTime = targetSubject.startTime
                            endTime = targetSubject.endTime
                        }
                        subjectDetailList.remove(targetSubject)
                    }
                subject
            } ?: emptyList()

            if (playableItems.isNotEmpty()) {
                // Guest rows carry no order and no isRefreshable, and they are appended after any
                // carousel and ad rows.
                val newRowItems = RowItems(
                    title = contentByCategory.subject.name,
                    items = playableItems,
                    rowType = RowType.POSTER,
                    rowStyle = RowStyle.PORTRAIT_CARD
                )
                rows.add(newRowItems)
            }
        }
        //load tv channels
        getAllChannels()
    }

    /**
     * Any exception from the top-picks call is printed and swallowed, so the home list still
     * builds without a carousel. An empty result also adds none.
     */
    private suspend fun getCarouselData() {
        try {
            val recommendedForYou = recommendationsRepository.getTopPicksForUser()
            if (recommendedForYou.isNotEmpty()) {
                val carouselData = RowItems(
                    items = recommendedForYou,
                    rowType = RowType.CAROUSEL,
                    rowStyle = RowStyle.CAROUSEL,
                )
                rows.add(carouselData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Initial load with items adds the row without emitting. Initial load with no items does
     * nothing. An update before contentLoaded is dropped. An update after load upserts and emits,
     * and removes the row when items are empty. The items argument is only checked for emptiness.
     */
    fun handleRowUpdate(
        asUpdate: Boolean,
        items: List<Playable>,
        rowItems: RowItems,
    ) {
        if (asUpdate || items.isEmpty()) {
            if (contentLoaded && asUpdate) {
                //existing rows are removed if the new items are empty
                upsertRow(rowItems, true)
            }
        } else {
            upsertRow(rowItems, false)
        }
    }

    /**
     * Matches rows by rowType. During an update the removal is emitted before the row leaves the
     * list, so the index still points at it. New rows go to getTargetIndex, and types with no
     * target (-1) are never inserted. Equal items mean no change and no emission.
     */
    fun upsertRow(rowItems: RowItems, asUpdate: Boolean) {
        val existingIndex = rows.indexOfFirst { it.rowType == rowItems.rowType }
        //remove if empty
        if (asUpdate && rowItems.items.isEmpty()) {
            if (existingIndex != -1) {
                rowUpdates.value = Triple(existingIndex, rowItems, true)
                rows.removeAt(existingIndex)
            }
            //else do nothing
        } else {
            if (existingIndex == -1) {
                val indexToAddAt = getTargetIndex(rowItems.rowType)
                if (indexToAddAt == -1) return
                //add if it wasn't already there
                rows.add(indexToAddAt, rowItems)
            } else {
                if (rowItems.items == rows[existingIndex].items) {
                    return
                }
                rows[existingIndex] = rowItems
            }
            if (asUpdate) {
                rows.filterAndDistinctRows()
                // The index is read after filterAndDistinctRows, because that call may change
                // positions. The flag is true when the row was newly inserted.
                rowUpdates.value = Triple(rows.indexOf(rowItems), rowItems, existingIndex == -1)
            }
        }
    }

    /**
     * Unlike upsertRow, this never replaces or removes anything. A missing row of the type is
     * appended, an existing one stays as it is, and nothing is emitted.
     */
    private fun upsertRowWithType(rowItems: RowItems, items: List<Playable>, rowType: RowType) {
        if (items.isEmpty()) return
        val existingIndex = rows.indexOfFirst { it.rowType == rowType }
        if (existingIndex == -1) {
            //add if it wasn't already there
            rows.add(rowItems)
        } else {
            if (rowItems.items == rows[existingIndex].items) {
                return
            }
        }
    }

    /**
     * Insertion point for rows added through upsertRow. Every type other than FAVORITE_CHANNELS,
     * WATCHLIST, BOOKMARKS and BOOKMARKS_MOVIES gets -1, which upsertRow treats as "do not
     * insert".
     */
    private fun getTargetIndex(rowType: RowType): Int {
        return when (rowType) {
            RowType.FAVORITE_CHANNELS -> {
                //add near beginning, after carousel (but carousel maybe isn't even present)
                val favIndex = rows.indexOfFirst { it.rowType == RowType.CAROUSEL }
                // Index 1 matches the carousel sitting first, as getHomeData adds it before
                // anything else. Without a carousel, favorites go to 0.
                if (favIndex == -1) 0 else 1
            }

            RowType.WATCHLIST -> {
                val isInKidMode = PrefsHelper.getPrefs().getBoolean("isInKidMode", false)
                // In kid mode the watchlist is inserted at the bookmarked movies row's index,
                // putting it in front of that row, or else in front of LIVE. If neither exists the
                // result is -1 and no row is added.
                if (isInKidMode) {
                    //add at the bookmarked movies row, or else at the live row
                    val movieIndex = rows.indexOfFirst { it.rowType == RowType.BOOKMARKS_MOVIES }
                    return if (movieIndex != -1) {
                        movieIndex
                    } else {
                        rows.indexOfFirst { it.rowType == RowType.LIVE }
                    }
                } else {
                    //add at top, after favorite channels or carousel
                    val favIndex = rows.indexOfFirst { it.rowType == RowType.FAVORITE_CHANNELS }
                    if (favIndex != -1) {
                        favIndex + 1
                    } else {
                        rows.indexOfFirst { it.rowType == RowType.CAROUSEL }.takeIf { it != -1 }?.plus(1)
                            ?: 0
                    }
                }
            }

            // Here `this` is the favorite-channels index. The row goes after the later of
            // favorites and watchlist, and the -1 floor gives 0 when both are missing. Example:
            // favorites at 1 and watchlist at 2 give 3.
            RowType.BOOKMARKS -> {
                //add near beginning,after watchlist and favorite channels
                with(rows.indexOfFirst { it.rowType == RowType.FAVORITE_CHANNELS }) {
                    maxOf(
                        -1, this,
                        rows.indexOfFirst { it.rowType == RowType.WATCHLIST }
                    ) + 1
                }
            }

            // Same rule with the BOOKMARKS row also counted. Example: favorites at 1, watchlist at
            // 2 and bookmarks at 3 give 4.
            RowType.BOOKMARKS_MOVIES -> {
                //add near beginning, after favorite channels and watchlist and bookmarks
                with(rows.indexOfFirst { it.rowType == RowType.FAVORITE_CHANNELS }) {
                    maxOf(
                        -1, this,
                        rows.indexOfFirst { it.rowType == RowType.WATCHLIST },
                        rows.indexOfFirst { it.rowType == RowType.BOOKMARKS }
                    ) + 1
                }
            }

            else -> {
                -1
            }
        }
    }
}
