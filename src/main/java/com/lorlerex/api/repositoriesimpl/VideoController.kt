/*
 * Runs video playback sessions for live channels, catch-up programmes, VOD, trailers and
 * recordings, and also handles bookmarks, ad requests and VOD downloads. Each play method works in
 * the same order: it checks IP blocking, starts the repeating IP check, asks cytaApi for a stream,
 * builds a ManifestUI and hands it to the PlayerVars of a player index. It then attaches a
 * reporter and a title updater to that player. Players are created lazily per index by
 * getPlayerVars and torn down together by releaseAllExoPlayers, which also cancels the jobs and
 * pending main-thread callbacks. All methods share one mutable session state: currentPlayable,
 * channelId, manifest, play URLs and bookmarkInfo. createBookmarks reads player 0, so it must run
 * while that player still exists, before a release.
 */
package com.lorlerex.api.repositoriesimpl

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import androidx.core.util.forEach
import androidx.lifecycle.MutableLiveData
import config.AppConfig
import com.lorlerex.adverticalTVAds.domain.AdverticalTVAdsHolder
import com.lorlerex.adverticalTVAds.model.AdvertisementWrapperItem
import com.lorlerex.adverticalTVAds.model.responses.AdResponse
import com.lorlerex.adverticalTVAds.ui.AdvertisementView
import com.lorlerex.api.data.reporters.ChannelReporter
import com.lorlerex.api.data.reporters.VodReporter
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.dao.ChannelDao
import com.lorlerex.common.data.models.ChannelAndProperties
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.LockStatus
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.PlayerVars
import com.lorlerex.common.data.models.Reporter
import com.lorlerex.common.data.models.SubscriptionException
import com.lorlerex.common.data.models.general.Bookmark
import com.lorlerex.common.data.models.general.CheckLock
import com.lorlerex.common.data.models.general.QueryChannel
import com.lorlerex.common.data.models.general.QueryPlaybillContext
import com.lorlerex.common.data.models.requests.CreateBookmarkRequest
import com.lorlerex.common.data.models.requests.DeleteBookmarkRequest
import com.lorlerex.common.data.models.requests.PlayChannelRequest
import com.lorlerex.common.data.models.requests.PlayPVRRequest
import com.lorlerex.common.data.models.requests.PlayVODRequest
import com.lorlerex.common.data.models.requests.QueryPlaybillContextRequest
import com.lorlerex.common.data.models.requests.QueryPlaybillRequest
import com.lorlerex.common.data.models.titles.LiveTvTitleUpdater
import com.lorlerex.common.data.models.titles.ReplayTvTitleUpdater
import com.lorlerex.common.data.models.titles.StaticTitle
import com.lorlerex.common.data.models.ui.BookmarkInfoUI
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.ErrorTypeUI
import com.lorlerex.common.data.models.ui.ManifestUI
import com.lorlerex.common.data.models.ui.RestrictionsItemUI
import com.lorlerex.common.extensions.replaceDelayedCallback
import com.lorlerex.common.repositories.AuthenticateRepository
import com.lorlerex.common.repositories.CatchUpPlayerPlayable
import com.lorlerex.common.repositories.ChannelRepository
import com.lorlerex.common.repositories.ErrorRepository
import com.lorlerex.common.repositories.LivePlayerPlayable
import com.lorlerex.common.repositories.VideoRepository
import com.lorlerex.common.repositories.LearningRepository
import com.lorlerex.common.repositories.AdvertisementRepository
import com.lorlerex.common.data.models.ui.OrientationUI
import com.lorlerex.adverticalTVAds.model.general.AdvertisementsArea
import com.lorlerex.common.data.models.AdSlotUI
import com.lorlerex.common.data.models.general.Properties
import com.lorlerex.common.repositories.PlaybillListRepository
import com.lorlerex.common.repositories.RecommendationsRepository
import com.lorlerex.common.repositories.VodPlayerPlayable
import cy.com.cyta.cytavisiongo.R
import app.crash.GlobalState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.landevan.soeasy.qoe.core.enums.PlaybackType
import okhttp3.OkHttpClient
import app.prefs.PrefsHelper
import kotlin.random.Random
import timber.log.Timber

/**
 * Coordinates video playback sessions.
 *
 * It holds the runtime state of the active playback (restriction flags, playback URLs,
 * manifest) and handles:
 * - IP blocking
 * - Bookmarking
 * - Restriction validation
 * - Player lifecycle management (one player per index)
 * - Advertisements
 */
class VideoController(
    private val application: Application,
    private val cytaApi: CytaApi,
    private val okHttpClient: OkHttpClient,
    private val channelDao: ChannelDao,
    private val playbillListRepository: PlaybillListRepository,
    private val bookmarksRepository: BookmarksRepositoryImpl,
    private val ipBlockingRepository: IpBlockingRepositoryImpl,
    private val authenticateRepository: AuthenticateRepository,
    private val errorRepository: ErrorRepository,
    private val recommendationsRepository: RecommendationsRepository,
    private val channelRepository: ChannelRepository,
) : VideoRepository, LearningRepository, AdvertisementRepository {

    /**
     * The repeating IP check of the current session. Each play method replaces it with the job
     * returned by startRepeatingIpBlockingJob, which first cancels the old one.
     * releaseAllExoPlayers cancels it.
     */
    var ipBlockingJob: Job? = null
    /**
     * The loop launched by startPeriodicAdJob. It is cancelled and nulled by releaseAllExoPlayers.
     */
    var adJob: Job? = null

    /**
     * Ids of the playable whose restrictions were last checked and of the last
     * playbill checked for parental locking.
     */
    var currentPlayableId: String? = null
    /**
     * Besides checkRestrictions, playChannelExo also sets this after a PIN was given or after the
     * 146021007 error. A later check of the same programme on the same channel then raises no
     * second LockedChannelError.
     */
    var lastPlaybillId: String? = null

    /**
     * State of the active playback session.
     */
    override var playType: PlayType? = null
    /**
     * Set by playChannelExo from the local channel table. Cleared to null by playVodExo, so it is
     * only non-null while a channel or catch-up programme was last started.
     */
    override var channelAndProperties: ChannelAndProperties? = null
    override var currentPlayable: Playable? = null
    /**
     * Delegates to seriesPlayable through a property reference, so reading or writing either one
     * reads or writes the same value.
     */
    override var detailsPlayable: Playable? by ::seriesPlayable
    /**
     * Both URLs come from the last successful PlayChannel response. playChannelExo streams
     * attachedPlayUrl when present and falls back to playUrl.
     */
    var playUrl: String? = null
    var attachedPlayUrl: String? = null
    /**
     * The item and offset of the last bookmark written (minutes) or deleted (0). It is set before
     * the server call, and each successful channel or VOD start resets it to null.
     */
    var bookmarkInfo: BookmarkInfoUI? = null

    /**
     * Passed unchanged to the live player's prepare call.
     */
    var cachedFlag: Boolean? = null
    /**
     * The series whose episode order getNextEpisode walks and whose id and season ids
     * deleteSeriesBookmarks removes.
     */
    var seriesPlayable: Playable? = null

    override var queuedItems: List<AdSlotUI>? = null
    override var currentPlayType: PlayType? = null
    /** The ad slots of the item about to play, handed over by the details screen. */
    var adSlots: List<com.lorlerex.common.data.models.AdSlotUI>? = null
    override var isPendingRestriction: Boolean = false
    var isPendingBlackout: Boolean = false

    /**
     * The manifest of the last stream started; each successful play call overwrites it.
     */
    var manifest: ManifestUI? = null
    /** Set when the next catch-up programme is queued: the player then starts it from its beginning once ready. */
    var nextCatchUp: Boolean? = null

    var channelId: String? = null
    /**
     * Reset to true by releaseAllExoPlayers.
     */
    var isReady = true
    /**
     * One PlayerVars per player index, created on first use by getPlayerVars. Index 0 is the main
     * player, used by bookmarks, ads and recordings; any other index plays muted.
     */
    private val playerVarsByIndex = SparseArray<PlayerVars>(4)
    /**
     * Runs the delayed restriction checks on the main thread. releaseAllExoPlayers drops all of
     * its pending callbacks.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    suspend fun checkRestrictions(
        restrictions: RestrictionsItemUI,
        wait: Boolean,
        onPlayBlackOut: ((ErrorItemUI?) -> Unit)?,
        errorCallback: ((ErrorItemUI?) -> Unit)?
    ) {
        // The same playable is checked only once. Blackout, geo-block and releaseAllExoPlayers
        // reset currentPlayableId to null, so the check runs again after those.
        if (currentPlayableId == restrictions.playable.id) {
            return
        }

        currentPlayableId = restrictions.playable.id
        currentPlayable = restrictions.playable

        // Parental locking only applies when the playable belongs to the channel that
        // playChannelExo last started.
        if (currentPlayable?.channel?.id == channelId) {
            if (lastPlaybillId != currentPlayable?.id) {
                lastPlaybillId = currentPlayable?.id

                // A parental fill programme always locks. Otherwise the programme locks when its
                // rating is above the current profile's, with a missing value counting as 0.
                // Example: rating 15 against profile 12 locks; rating 12 against 12 does not.
                val needsLocking = if (currentPlayable?.isParentalFillProgram != true) {
                    (currentPlayable?.ratingId ?: 0) >
                            ((authenticateRepository as AuthenticateRepositoryImpl).currentProfile?.ratingId?.toInt() ?: 0)
                } else {
                    true
                }

                if (needsLocking) {
                    errorCallback?.invoke(ErrorItemUI("LockedChannelError", additionalData = channelId))
                }
            }
        }

        // Picks a whole number of seconds from the inclusive range and converts it to
        // milliseconds. Example: limits 2..5 give one of 2000, 3000, 4000 or 5000. An empty range
        // (lower above upper) makes random throw.
        val delayMillis =
            ((restrictions.lowerLimit..restrictions.upperLimit).random(Random) * 1_000).toLong()

        // When deferred, the check runs later on the main thread, where a thrown error would reach
        // no caller. That is why a listener is mandatory here.
        if (wait) {
            onPlayBlackOut ?: throw IllegalStateException("Must implement listener.")

            mainHandler.replaceDelayedCallback(
                {
                    CoroutineScope(Dispatchers.Main).launch {
                        checkForAdditionalRestrictionsInternal(restrictions, onPlayBlackOut)
                    }
                },
                delayMillis
            )
        } else {
            // Immediate path. With a null onPlayBlackOut, blackout and geo-block come back as a
            // thrown ErrorItemUI, which playChannelExo catches.
            checkForAdditionalRestrictionsInternal(restrictions, onPlayBlackOut)
        }
    }


    suspend fun checkForAdditionalRestrictionsInternal(
        restrictions: RestrictionsItemUI,
        onPlayBlackOut: ((ErrorItemUI?) -> Unit)?
    ) {
        // A failing playbill query is only printed. The response is then null, so the blackout and
        // geo-block checks are skipped and the PPV check still runs.
        val response = try {
            safeApiCall(true) {
                cytaApi.queryPlaybill(QueryPlaybillRequest(playbillID = restrictions.playable.id))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        response?.playbillDetail?.let { detail ->
            restrictions.isBlackOut = detail.isBlackout == true

            val userLanguage = (authenticateRepository as AuthenticateRepositoryImpl).language

            // Blocked when the first entry of 'geoBlockedLanguages' is a comma separated
            // list that does not contain the user's language.
            val isRegionallyBlocked = detail.getGeoBlockedLanguages()
                ?.firstOrNull()
                ?.split(",")
                ?.contains(userLanguage) == false

            // With no language list, or an empty one, the expression is null, and null == false is
            // false, so the item is not blocked. Example: a first entry of "el,en" with user
            // language "fr" gives false and blocks.
            restrictions.isGeoBlock = isRegionallyBlocked

            // Blackout is tested first, so a programme that is both blacked out and geo-blocked
            // reports only BlackOutError.
            if (restrictions.isBlackOut) {
                currentPlayableId = null
                val item = ErrorItemUI("BlackOutError")
                // invoke returns Unit, which is never null, so the item is thrown only when no
                // listener was given.
                onPlayBlackOut?.invoke(item) ?: throw item
            } else if (restrictions.isGeoBlock) {
                currentPlayableId = null
                val item = ErrorItemUI("GeoBlockError")
                onPlayBlackOut?.invoke(item) ?: throw item
            }
        }

        // The rest is a PPV check on the channel of the playable just stored. It returns quietly
        // when the channel has no media id, no PPV flag or is not PPV.
        val channelId = currentPlayable?.channel?.id ?: return

        // The channel must be in the local database; a missing row ends in a NullPointerException.
        val channelAndProperties =
            channelDao.getChannelById(channelId)!!

        val mediaId = channelAndProperties.properties.mediaId ?: return

        val isPpv = channelAndProperties.channel.isPPV ?: return

        if (!isPpv) {
            return
        }

        // Selected Epg
        val epgItem =
            (playbillListRepository as PlaybillListRepositoryImpl).getCurrentPlaybillOfChannel(channelId)
                ?: return

        val eventId = epgItem.id ?: return

        // The response of this call is not used: only whether PlayChannel for the current event
        // fails matters.
        val item = PlayChannelRequest(
            channelId,
            eventId,
            mediaId,
            "BTV",
            VideoRepository.defaultCheckLock,
        )

        try {
            safeApiCall(true) { cytaApi.playChannel(item) }
        } catch (e: Exception) {
            e.printStackTrace()
            if (onPlayBlackOut == null) {
                throw e
            }
            // Passing null tells the listener about a PPV failure, unlike the BlackOutError and
            // GeoBlockError items above.
            onPlayBlackOut.invoke(null)
        }
    }

    suspend fun checkIpBlocking(): Boolean {
        // With no IP-blocking configuration, playback is always allowed and the repository is not
        // asked.
        if (GlobalState.ipBlockingConfig == null) return true
        return ipBlockingRepository.checkLock()
    }

    suspend fun createBookmark(bookmark: CreateBookmarkRequest) {
        val firstBookmark = bookmark.bookmarks.firstOrNull()
        val itemId = firstBookmark?.itemID
        // rangeTime is in seconds, so liveOffset is whole minutes (the unit of the local bookmarks):
        // 125 gives 2. Only a rangeTime of 0 is not saved.
        val rangeTime = firstBookmark?.rangeTime ?: 0L
        val liveOffset = rangeTime / 60

        if (itemId == null || rangeTime == 0L) {
            return
        }

        // bookmarkInfo is updated before the server call, so it holds the new offset even if the
        // call below fails.
        bookmarkInfo = BookmarkInfoUI(playableId = itemId, seek = liveOffset)

        try {
            cytaApi.createBookmark(bookmark)

            // The local copy is built from currentPlayable with the minute offset. It is stored
            // only after the server accepted the bookmark; without a current playable only the
            // server is written.
            currentPlayable?.let { playable ->
                val localBookmark = playable.toBookmark(
                    liveOffset
                )

                bookmarksRepository.insertBookmarks(listOf(localBookmark))
            }

        } catch (e: Exception) {
            Timber.e(e)
        }

        // The bookmark list is re-fetched whether or not the create succeeded; failures of that
        // refresh are only printed.
        updateBookmarks()
    }

    /**
     * Reads the position of player 0. That player must have been created by getPlayerVars, and
     * must not yet be released, when this runs.
     */
    suspend fun createBookmarks() {
        Timber.d("Releasing player 0")
        val playerVars = playerVarsByIndex.get(0)
        val duration = playerVars.videoPlayer.duration
        val currentPosition = playerVars.videoPlayer.currentPosition

        val player = playerVars.playerPlayable?.value as? VodPlayerPlayable
        if (player != null && player.isTrailer != true) {
            if (currentPlayable?.type != ItemType.SERIES &&
                currentPlayable?.type != ItemType.EPISODE
            ) {
                // Positions are in milliseconds. Anything ending more than 10 s before the end is
                // saved, anything later is deleted. Example: duration 3_600_000 and position
                // 1_200_000 saves 1200 s; position 3_595_000 deletes the bookmark.
                if (
                    currentPosition < duration - 10_000
                ) {
                    val bookmark = listOf(
                        Bookmark(
                            if (player.isRecording == true) "NPVR" else "VOD",
                            player.id,
                            currentPosition / 1000L
                        )
                    )
                    createBookmark(CreateBookmarkRequest(bookmarks = bookmark))
                } else {
                    deleteBookmark(
                        DeleteBookmarkRequest(
                            listOf(if (player.isRecording == true) "NPVR" else "VOD"),
                            listOf(player.id)
                        )
                    )
                }
            } else {
                // Series and episodes are bookmarked as a pair (series and episode entry) for the
                // target episode, or for the single episode being played.
                try {
                    val targetEpisode = if (currentPlayable?.type == ItemType.SERIES) {
                        currentPlayable?.targetEpisode
                    } else {
                        currentPlayable
                    }

                    if (targetEpisode != null) {
                        val nextEpisode = getNextEpisode()
                        var bookmarkEpisode: Playable? = targetEpisode
                        val rangeTime: Long
                        // Almost fully watched: bookmark the start of the next episode instead
                        if (currentPosition > duration * 0.95) {
                            rangeTime = 2L
                            bookmarkEpisode = nextEpisode
                        } else {
                            rangeTime = currentPosition / 1000L
                        }

                        // A null here means the last episode was almost fully watched, so the
                        // series bookmarks are removed instead.
                        if (bookmarkEpisode != null) {
                            // A missing series or season id throws here. The catch below only
                            // prints it, so no bookmark is written.
                            val seriesId = bookmarkEpisode.seriesId!!
                            val seasonId = bookmarkEpisode.seasonId!!
                            // createBookmark reads the item id and time from the first entry only,
                            // so this entry decides bookmarkInfo and the local copy's offset.
                            val seriesBookmark = Bookmark("VOD", seriesId, rangeTime, seasonId, "VOD")
                            val episodeSeasonId = bookmarkEpisode.seasonId!!
                            val episodeId = bookmarkEpisode.id
                            createBookmark(
                                CreateBookmarkRequest(
                                    bookmarks = listOf(
                                        seriesBookmark,
                                        Bookmark("VOD", episodeSeasonId, rangeTime, episodeId, "VOD")
                                    )
                                )
                            )
                        } else {
                            deleteSeriesBookmarks()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Catch-up programmes follow the same 10 s rule, under the "PROGRAM" type keyed by the
        // playbill id.
        val catchUpPlayable = playerVars.playerPlayable?.value as? CatchUpPlayerPlayable
        if (catchUpPlayable != null) {
            if (currentPosition < duration - 10_000) {
                val bookmark = listOf(
                    Bookmark(
                        "PROGRAM",
                        catchUpPlayable.playbillId,
                        currentPosition / 1000L
                    )
                )
                createBookmark(CreateBookmarkRequest(bookmarks = bookmark))
            } else {
                deleteBookmark(
                    DeleteBookmarkRequest(
                        listOf("PROGRAM"),
                        listOf(catchUpPlayable.playbillId)
                    )
                )
            }
        }
    }

    suspend fun deleteBookmark(bookmark: DeleteBookmarkRequest) {
        // A request without item ids does nothing, not even a refresh.
        val itemId = bookmark.itemIDs?.firstOrNull() ?: return
        bookmarkInfo = BookmarkInfoUI(playableId = itemId, seek = 0L)
        try {
            cytaApi.deleteBookmarks(bookmark)
            // The local copy is removed only after the server call succeeded, and only for the
            // first id. The other ids are deleted on the server alone.
            bookmarksRepository.deleteById(itemId)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        updateBookmarks()
    }

    suspend fun deleteSeriesBookmarks() {
        val itemIds = mutableListOf<String>()
        val bookmarkTypes = mutableListOf<String>()

        // The series id and every season id are deleted, each paired with a "VOD" type so the two
        // lists line up. With no seriesPlayable both lists are empty and deleteBookmark returns at
        // once.
        seriesPlayable?.id?.let { itemIds.add(it) }

        seriesPlayable?.seasons?.forEach {
            itemIds.add(it.id)
        }

        itemIds.forEach { bookmarkTypes.add("VOD") }

        deleteBookmark(DeleteBookmarkRequest(bookmarkTypes, itemIds))
    }

    suspend fun getAdvertisement(
        areaString: String
    ): AdvertisementWrapperItem? {
        val client = AdverticalTVAdsHolder.client

        // Live and catch-up target the channel, VOD targets the item. Example: channel id 42 gives
        // "channel42". Any other play type, or a missing id, makes no request and returns null.
        val currentAdContentId: String? = when (playType) {
            PlayType.LIVE -> {
                currentPlayable?.channelId?.let { "channel$it" }
            }

            PlayType.VOD -> {
                currentPlayable?.id?.let { "vod$it" }
            }

            PlayType.CATCHUP -> {
                currentPlayable?.channelId?.let { "channel$it" }
            }

            else -> null
        }

        if (currentAdContentId != null) {
            val advertisementData: AdResponse? = client.getAdvertisementByType(
                areaString,
                currentAdContentId
            )

            // Only create the listener if we have a valid ad response
            return advertisementData?.let { ad ->
                val playerVars = getPlayerVars(0)

                // The listener is bound to player 0, whatever player asked for the ad.
                val listener = AdPlayerListener(ad, client, playerVars)

                // Wrap both the ad data and the listener in our item
                AdvertisementWrapperItem(
                    advertisement = ad,
                    listener = listener
                )
            }
        }

        return null
    }

    fun getNextEpisode(): Playable? {
        // For a series, the episode to advance from is its target episode. Without seriesPlayable
        // the result is null.
        val targetEpisode = if (currentPlayable?.type == ItemType.SERIES) {
            currentPlayable?.targetEpisode ?: return null
        } else {
            currentPlayable ?: return null
        }

        return seriesPlayable?.getNextEpisode(targetEpisode.id)
    }

    suspend fun getNextPlaybill(): Playable? {
        val currentPlayable = currentPlayable ?: return null
        val channelId = currentPlayable.channel?.id ?: return null
        val epgEndTime = currentPlayable.endTime ?: return null

        // Asks for the programme context at the current programme's end time, with no earlier and
        // one later entry. The first channel's first next entry becomes the result.
        val contextRequest = QueryPlaybillContextRequest(
            QueryChannel(channelIDs = listOf(channelId)),
            QueryPlaybillContext(
                date = epgEndTime,
                type = 0,
                preNumber = 0,
                nextNumber = 1,
            ),
            true,
        )

        // Fetch the next playbill using the context request
        val nextPlaybillResponse = safeApiCall(true) { cytaApi.queryPlaybillContext(contextRequest) }

        val nextPlaybillLite = nextPlaybillResponse.channelPlaybillContexts
            ?.firstOrNull()
            ?.nextPlaybillLites
            ?.firstOrNull() ?: return null

        return nextPlaybillLite.toPlayable()
    }

    override fun getPlayerVars(playerIndex: Int): PlayerVars {
        if (playerVarsByIndex.indexOfKey(playerIndex) >= 0) {
            return playerVarsByIndex.get(playerIndex)!!
        } else {
            // QoE is read once, when the player is created. A player keeps that setting until it
            // is released and created again.
            val isQoeEnabled =
                (authenticateRepository as AuthenticateRepositoryImpl).authResponse?.allowQoe == true
            val vars = PlayerVars(
                ExoPlayerImpl(
                    application,
                    okHttpClient,
                    isQoeEnabled,
                    channelRepository,
                    this
                ),
                MutableLiveData(),
                MutableLiveData(),
                null
            )
            playerVarsByIndex.put(playerIndex, vars)
            return vars
        }
    }

    fun startPeriodicAdJob() {
        if (playType == PlayType.LIVE) {
            // 1_200_000 ms is 20 minutes. The first ad comes only after a full interval, and the
            // loop runs only for live play.
            val adIntervalMillis = 1_200_000
            adJob = CoroutineScope(Dispatchers.Main).launch {
                while (isActive) {
                    delay(adIntervalMillis.toLong())
                    handleIntervalRoll()
                }
            }
        }
    }

    suspend fun handleIntervalRoll() {
        val playable = currentPlayable ?: return
        val channelId = playable.channelId ?: return

        try {
            val playerVars = getPlayerVars(0)

            // Interval ads need the image ad view of player 0; without it nothing is requested.
            val adView = playerVars.imageAdView ?: return

            val client = AdverticalTVAdsHolder.client
            // In kid mode the area name gets the "_Kid" suffix, so a primary area "A" becomes
            // "A_Kid".
            val kidModeSuffix = if (PrefsHelper.getPrefs().getBoolean(
                    "isInKidMode",
                    false
                )
            ) "_Kid" else ""
            val areaString = AppConfig.adConfigPrimary + kidModeSuffix
            val additionalTargeting = "channel$channelId"

            val advertisement: AdResponse? =
                client.getAdvertisementByType(areaString, additionalTargeting)

            // A null ad returns before any listener or ad is set, so the view keeps what it
            // showed. The listener is installed before the ad so its events reach it.
            adView.setEventsListener(
                AdPlaybackListener(
                    advertisement ?: return,
                    client,
                    playerVars,
                    adView
                )
            )

            adView.advertisement = advertisement

        } catch (e: Exception) {
            // Any failure here is only logged at debug level, and the loop keeps running.
            Timber.d(e)
        }
    }

    /** Reports the watched share of the playing item to the recommendations learning (played through from 90 %). */
    override suspend fun learningAction(position: Float, duration: Float) {
        // Example: position 90 of duration 100 counts as played through, 89 does not. A duration
        // of 0 never does.
        recommendationsRepository.sendLearningActions(currentPlayable?.id, Properties(playthrough = duration > 0f && position >= 0.9f * duration))
    }

    /** The player's ad for [orientation]: the phone or tablet Live TV player area, targeted at what plays. */
    override suspend fun getAdvertisement(orientation: OrientationUI): AdvertisementWrapperItem? = getAdvertisement(
        if (orientation == OrientationUI.Portrait) AdvertisementsArea.Phone_LiveTV_Player.name else AdvertisementsArea.Tablet_LiveTV_Player.name
    )

    /** Shows an ad with its listener (set first, as the ad's events go to it); null hides the view. */
    private fun AdvertisementView.setAdvertisement(wrapper: AdvertisementWrapperItem?) {
        wrapper?.let { setEventsListener(it.listener) }
        advertisement = wrapper?.advertisement
    }

    suspend fun handlePreRoll(
        areaString: String?
    ) {
        val client = AdverticalTVAdsHolder.client
        // Pre-roll needs both the ad client enabled and the account allowing it; otherwise this
        // returns at once.
        if (client.enabled &&
            (authenticateRepository as AuthenticateRepositoryImpl).authResponse?.allowPreRoll == true
        ) {
            val vars = getPlayerVars(0)

            // collectLatest loads an ad for each ad view emitted, cancelling a lookup still
            // running when a newer view arrives. handlePreRoll returns only when that flow
            // completes. A null area never sets an ad.
            vars.videoAdView
                .collectLatest { adView ->
                    if (adView != null && areaString != null) {
                        (adView as AdvertisementView).setAdvertisement(getAdvertisement(areaString))
                    }
                }
        }
    }

    override suspend fun playChannelExo(
        channelId: String,
        playable: Playable?,
        playerIndex: Int,
        streamUrl: String?,
        checkLock: CheckLock?,
        restrictions: RestrictionsItemUI?,
        cameraId: String?,
        miniPlayer: (() -> Unit)?,
        errorCallback: ((ErrorItemUI?) -> Unit)?
    ) {
        // A channel itself (not one of its programmes) plays live.
        val playable = playable?.takeUnless { it.type == ItemType.CHANNEL }
        // Stop the player currently bound to this index, if any
        playerVarsByIndex.get(playerIndex)?.videoPlayer?.let { videoPlayer ->
            val exoPlayer = videoPlayer as ExoPlayerImpl
            // The old stream at this index is stopped before any check, so it stops even when the
            // new one is refused.
            exoPlayer.exoPlayer?.stop()
            exoPlayer.isStopped = true
            exoPlayer.stateListener?.onStop(true)
        }

        val ipAllowed = checkIpBlocking()
        if (!ipAllowed) {
            val error = ErrorItemUI("IpBlockingError")
            errorCallback?.invoke(error)
            return
        }

        ipBlockingJob = startRepeatingIpBlockingJob { errorCallback?.invoke(it) }

        restrictions?.let {
            try {
                // Restrictions are checked now and without a listener, so blackout and geo-block
                // arrive as a thrown ErrorItemUI and end the call. Any other failure is only
                // printed and playback goes on.
                checkRestrictions(restrictions, false, null, null)
            } catch (e: ErrorItemUI) {
                errorCallback?.invoke(e)
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val playerVars = getPlayerVars(playerIndex)

        // The channel must be in the local database; a missing row throws a NullPointerException
        // before any request.
        val channelAndProperties = channelDao.getChannelById(channelId)!!

        this.channelAndProperties = channelAndProperties
        this.channelId = channelId
        val channel = channelAndProperties

        val isScheduled = playable != null && playable.isScheduled()
        val isCurrent = playable != null && playable.isCurrent()

        // A programme that is neither scheduled nor current is requested as "CUTV". No programme,
        // or a scheduled or current one, is requested as "BTV".
        val videoType = if (playable != null && !isScheduled && !isCurrent) {
            "CUTV"
        } else "BTV"

        // A streamUrl (the PIN typed) takes precedence over the supplied checkLock; an empty one is no PIN.
        val lock = streamUrl?.takeIf { it.isNotEmpty() }?.let {
            CheckLock(1, streamUrl, 4)
        } ?: checkLock

        val camerasIds = channel.channel.camerasIds
        // A multiview channel without a camera uses the camera under key "1", otherwise the given
        // camera. A missing entry, or a missing media id on a normal channel, gives an empty id.
        val mediaId = if (channel.channel.isMultiview == true && cameraId == null) {
            camerasIds?.get("1").orEmpty()
        } else if (channel.channel.isMultiview == true && cameraId != null) {
            camerasIds?.get(cameraId).orEmpty()
        } else {
            channel.properties.mediaId.orEmpty()
        }

        val playbillId = playable?.id

        val item = PlayChannelRequest(
            channelId,
            playbillId,
            mediaId,
            videoType,
            lock,
        )

        try {
            val responseData = safeApiCall(true) { cytaApi.playChannel(item) }
            // miniPlayer is invoked only after PlayChannel succeeded.
            miniPlayer?.invoke()
            playUrl = responseData.playURL
            attachedPlayUrl = responseData.attachedPlayURL

            // With neither URL in the response, the call returns without playing, after miniPlayer
            // has already been invoked.
            val url = attachedPlayUrl ?: playUrl ?: return

            playerVars.videoPlayer.lockStatus.postValue(LockStatus.Unlocked)
            // Reuse the current reporter or create a new one
            val reporter = playerVars.videoPlayer
                .reporter as? ChannelReporter ?: ChannelReporter(
                playerIndex,
                cytaApi,
                playerVars.videoPlayer as Reporter.OnInvalidHeartbeatListener
            )
            playerVars.videoPlayer.reporter = reporter
            // The reporter's playbill id is reset here and set again only for catch-up.
            reporter.setChannelAndMediaId(channelId, mediaId)
            reporter.playbillId = null
            reporter.productId = responseData.authorizeResult?.productID
            bookmarkInfo = null

            // Any programme that is not current, including a scheduled one, takes the catch-up
            // path using playURL rather than the attached URL.
            if (playable != null && !playable.isCurrent()) {
                // Catch-up needs playURL. A null here throws a NullPointerException, which the
                // catch below posts through GlobalState.
                responseData.playURL!!
                playerVars.playerPlayable.postValue(
                    CatchUpPlayerPlayable(playable.id)
                )

                reporter.playbillId = playable.id

                val timeUntilLicenseExpires =
                    responseData.authorizeResult?.triggers?.firstOrNull()
                // The server bookmark goes into the manifest, so catch-up resumes where the user
                // left off.
                manifest = ManifestUI(
                    url = responseData.playURL,
                    drmInfo = timeUntilLicenseExpires,
                    bookmarkPosition = responseData.bookmark,
                )

                playerVars.videoPlayer.play(manifest ?: return, playable, PlaybackType.CATCH_UP)

                reporter.onPrepared()

                val updater = ReplayTvTitleUpdater(
                    this.channelAndProperties!!.channel,
                    playerVars.observablePlayable
                )
                playerVars.titleUpdater = updater
                updater.updateHomeModel(playable)
            } else {
                playerVars.playerPlayable.postValue(
                    LivePlayerPlayable(
                        channelId
                    )
                )

                Timber.tag("PlayUrls")
                Timber.d("Live Url: $playUrl\n\nTimehisftUrl: $attachedPlayUrl\n\n\n\n\n\n")

                val trigger = responseData.authorizeResult?.triggers?.firstOrNull()

                // Missing CMAF and multiview flags count as false.
                val cmaf = channelAndProperties.channel.isCMAF ?: false

                val policyAccessBit = channel.channel.isMultiview ?: false

                manifest = ManifestUI(
                    url = url,
                    drmInfo = trigger,
                    isCMAF = cmaf,
                    attachedPlayUrl = attachedPlayUrl,
                    isMultiview = policyAccessBit,
                    camerasIds = camerasIds.orEmpty()
                )

                playerVars.titleUpdater = LiveTvTitleUpdater(
                    this.channelAndProperties!!.channel,
                    playerVars.observablePlayable,
                    playbillListRepository
                )

                // Prepares with the given programme, or with what the player already shows when
                // none was given, then starts playback.
                playerVars.videoPlayer.prepare(
                    manifest ?: return,
                    playable ?: playerVars.observablePlayable.value,
                    cachedFlag,
                )

                playerVars.videoPlayer.start()

                reporter.onPrepared()

                // Additional players (multiview) play muted
                if (playerIndex != 0) {
                    playerVarsByIndex.get(playerIndex).videoPlayer.setMuted(true)
                }

                // Any non-null streamUrl, even an empty one, marks the current programme as
                // unlocked for checkRestrictions.
                if (streamUrl != null) lastPlaybillId = currentPlayable?.id
            }

            // Pre-roll is targeted at the channel, e.g. "channel42", and suspends while the ad
            // view flow is collected.
            handlePreRoll("channel$channelId")
        } catch (e: Exception) {
            if (e is ErrorItemUI) {
                // Only these codes are mapped. 146021006 goes to errorCallback or, without one, to
                // the player as a SubscriptionException. The next three codes show lock or
                // wrong-password states, and all other codes only reach errorCallback.
                when (e.errorCode) {
                    "146021006" -> {
                        if (errorCallback != null) {
                            errorCallback.invoke(e)
                        } else {
                            playerVars.videoPlayer.playbackError.postValue(SubscriptionException(e, null))
                        }
                    }

                    "146021007" -> {
                        errorCallback?.invoke(e)
                        // The programme is recorded so checkRestrictions does not raise a second
                        // lock error for it.
                        lastPlaybillId = currentPlayable?.id
                        playerVars.videoPlayer.lockStatus
                            .postValue(LockStatus.Locked(R.string.PlayChannel_146021007, true, LockStatus.PLAYBILL))
                    }

                    "146021008" -> {
                        errorCallback?.invoke(e)
                        playerVars.videoPlayer.lockStatus
                            .postValue(LockStatus.Locked(R.string.PlayChannel_146021008, true, LockStatus.PLAYBILL))
                    }

                    "157021009" -> {
                        errorCallback?.invoke(e)
                        playerVars.videoPlayer.lockStatus
                            .postValue(LockStatus.WrongPassword(R.string.PlayChannel_157021009, LockStatus.PLAYBILL))
                    }

                    else -> errorCallback?.invoke(e)
                }
            } else {
                GlobalState.postError(e)
            }

            // After any failure, a player still playing at this index is stopped the same way as
            // at the start.
            if (playerVars.videoPlayer.isPlaying()) {
                val exoPlayer = playerVars.videoPlayer as ExoPlayerImpl
                exoPlayer.exoPlayer?.stop()
                exoPlayer.isStopped = true
                exoPlayer.stateListener?.onStop(true)
            }
        }
    }

    suspend fun playPvrExo(
        playable: Playable,
        checkLock: CheckLock?,
        miniPlayer: (() -> Unit)?,
        errorCallback: ((ErrorItemUI?) -> Unit)?
    ) {
        // Recordings always play on player 0, and the stream already playing there is not stopped
        // first.
        val ipAllowed = checkIpBlocking()
        if (!ipAllowed) {
            errorCallback?.invoke(ErrorItemUI("IpBlockingError"))
            return
        }

        ipBlockingJob = startRepeatingIpBlockingJob { errorCallback?.invoke(it) }

        getPlayerVars(0).let { playerVars ->

            val playbillId = playable.id
            // A playable without file, channel or record id returns quietly. The IP check job has
            // already been started by then.
            val fileId = playable.fileId ?: return
            val channelId = playable.channelId ?: return
            val recordId = playable.recordId ?: return

            val item = PlayPVRRequest(
                recordId,
                fileId,
                checkLock,
                null,
                1,
            )

            try {
                val response = safeApiCall(true) { cytaApi.playPvr(item) }
                // A response without a URL returns before miniPlayer or any player change.
                val url = response.playURL ?: return
                miniPlayer?.invoke()
                playerVars.playerPlayable.postValue(
                    VodPlayerPlayable(
                        playbillId,
                        url,
                        null,
                    )
                )

                playerVars.videoPlayer.lockStatus.postValue(LockStatus.Unlocked)
                val timeUntilLicenseExpires =
                    response.authorizeResult?.triggers?.firstOrNull()
                manifest = ManifestUI(
                    url = url,
                    drmInfo = timeUntilLicenseExpires,
                    bookmarkPosition = response.bookmark,
                )
                playerVars.videoPlayer.play(manifest ?: return, playable, PlaybackType.VOD)
                playerVars.videoPlayer.start()

                val title = StaticTitle(playerVars.observablePlayable)
                playerVars.titleUpdater = title
                title.updateHomeModel(playable)

                return
            } catch (e: Exception) {
                Timber.e(e)
                // ErrorItemUI goes to errorCallback; any other failure is posted through
                // GlobalState.
                when (e) {
                    is ErrorItemUI -> {
                        errorCallback?.invoke(e)
                        return
                    }

                    else -> {
                        GlobalState.postError(e)
                    }
                }
            }
        }
    }

    /**
     * Asks PlayVOD for the VOD's (or the series' target episode's) stream and hands it to the
     * download service; the download id is the VOD id the tracker looks downloads up by, and the
     * ClearKey rides along as the request's data.
     */
    override suspend fun downloadVod(
        playable: Playable,
        downloadTracker: app.download.DownloadTracker?,
        clearKey: String,
        onSuccess: () -> Unit,
        onError: (Throwable?) -> Unit
    ) {
        try {
            // A series without a target episode throws here, and the catch turns that into
            // onError.
            val vodId = if (playable.type == ItemType.SERIES) playable.targetEpisode?.id!! else playable.id
            val mediaId = if (playable.type == ItemType.SERIES) playable.targetEpisode?.mediaId else playable.mediaId
            val response = safeApiCall(true) {
                cytaApi.playVOD(PlayVODRequest(vodId, mediaId, null, VideoRepository.defaultCheckLock, null, 1, null, null, 0))
            }
            val url = response.playURL ?: throw IllegalStateException("No download URL for $vodId")
            // A non-empty clearKey is stored as the download's data; otherwise the first trigger's
            // license URL is used, or an empty string.
            val request = androidx.media3.exoplayer.offline.DownloadRequest.Builder(vodId, android.net.Uri.parse(url))
                .setData(clearKey.ifEmpty { response.authorizeResult?.triggers?.firstOrNull()?.licenseURL.orEmpty() }.toByteArray())
                .build()
            androidx.media3.exoplayer.offline.DownloadService.sendAddDownload(
                application, downloads.VodDownloadService::class.java, request, false
            )
            onSuccess()
        } catch (e: Exception) {
            onError(e)
        }
    }

    override suspend fun playVodExo(
        playable: Playable,
        checkLock: CheckLock?,
        streamUrl: String?,
        playTrailer: Boolean?,
        playerIndex: Int,
        miniPlayer: (() -> Unit)?,
        errorCallback: ((ErrorItemUI?) -> Unit)?
    ) {
        // Clearing this ends the live-channel state, so code reading channelAndProperties sees no
        // channel while VOD plays.
        channelAndProperties = null

        val ipAllowed = checkIpBlocking()
        if (!ipAllowed) {
            errorCallback?.invoke(
                ErrorItemUI("IpBlockingError")
            )
            return
        }

        ipBlockingJob = startRepeatingIpBlockingJob { errorCallback?.invoke(it) }

        val playerVars = getPlayerVars(playerIndex)

        // For a series both ids come from the target episode. A missing one throws before the try,
        // so the exception reaches the caller.
        val vodId = if (playable.type == ItemType.SERIES) {
            playable.targetEpisode?.id!!
        } else playable.id
        val mediaId = if (playable.type == ItemType.SERIES) {
            playable.targetEpisode?.mediaId!!
        } else playable.mediaId
        // Unlike playChannelExo, any non-null streamUrl, even an empty one, replaces checkLock
        // here.
        val lock = streamUrl?.let {
            CheckLock(1, streamUrl, 4)
        } ?: checkLock

        val item = PlayVODRequest(
            vodId,
            mediaId,
            null,
            lock,
            null,
            1,
            null,
            null,
            0,
        )

        try {
            val response = safeApiCall(true) { cytaApi.playVOD(item) }

            // A response without a URL returns before miniPlayer, the reporter or the player are
            // touched.
            if (response.playURL == null) return
            miniPlayer?.invoke()
            // Reuse the current reporter or create a new one
            val reporter = playerVars.videoPlayer
                .reporter as? VodReporter ?: VodReporter(
                playerIndex,
                cytaApi,
                playerVars.videoPlayer as Reporter.OnInvalidHeartbeatListener
            )
            playerVars.videoPlayer.reporter = reporter

            reporter.vodId = vodId
            // Trailer playback reports the trailer's id as media id.
            reporter.mediaId = if (playTrailer == true) playable.trailerId else mediaId
            reporter.productId = response.authorizeResult?.productID

            playerVars.playerPlayable.postValue(VodPlayerPlayable(vodId, response.playURL!!, playTrailer))
            bookmarkInfo = null

            val timeUntilLicenseExpires = response.authorizeResult?.triggers?.firstOrNull()
            // Trailers ignore the server bookmark and always start from the beginning.
            val savedPlaybackPosition = if (playTrailer == true) null else response.bookmark
            manifest = ManifestUI(
                url = response.playURL,
                drmInfo = timeUntilLicenseExpires,
                bookmarkPosition = savedPlaybackPosition,
            )

            playerVars.videoPlayer.play(
                manifest ?: return,
                playable,
                if (playTrailer == true) PlaybackType.TRAILER else PlaybackType.VOD
            )

            playerVars.videoPlayer.start()

            reporter.onPrepared()

            val title = StaticTitle(playerVars.observablePlayable)
            playerVars.titleUpdater = title
            // A series shows its target episode's title, falling back to the series itself when
            // there is none.
            if (playable.type == ItemType.SERIES && playable.targetEpisode != null) {
                title.updateHomeModel(playable.targetEpisode!!)
            } else {
                title.updateHomeModel(playable)
            }

            // Passing null means no pre-roll ad is ever set. When pre-roll is allowed, this still
            // suspends collecting the ad view flow.
            handlePreRoll(null)
        } catch (e: Exception) {
            Timber.e(e)
            when (e) {
                is ErrorItemUI -> {
                    errorCallback?.invoke(e)
                    val isPurchaseError =
                        (errorRepository as ErrorRepositoryImpl).classifyError(e) is ErrorTypeUI.Purchase
                    return
                }

                else -> {
                    GlobalState.postError(e)
                }
            }

            return
        }
    }

    override fun releaseAllExoPlayers() {
        // Each player is released and the map is emptied, so the next getPlayerVars builds fresh
        // players. createBookmarks has to run before this.
        playerVarsByIndex.forEach { _, playerVars ->
            playerVars.videoPlayer.release(true)
        }

        playerVarsByIndex.clear()

        // Drops delayed restriction checks still pending from checkRestrictions.
        mainHandler.removeCallbacksAndMessages(null)

        ipBlockingJob?.cancel()
        ipBlockingJob = null
        Timber.d("IpBlocking | Cancel and null")

        adJob?.cancel()
        adJob = null

        // Clearing this lets the next checkRestrictions call run even for the same playable.
        currentPlayableId = null
        isReady = true

        // This method is not suspending, so the bookmark refresh is launched on GlobalScope and
        // not awaited.
        GlobalScope.launch {
            updateBookmarks()
        }
    }

    fun startRepeatingIpBlockingJob(errorCallback: (ErrorItemUI?) -> Unit): Job {
        ipBlockingJob?.cancel()
        ipBlockingJob = null

        // The interval is in seconds. Example: 30 gives 30_000 ms, and the first check happens
        // only after one interval.
        val ipInterval = ipBlockingRepository.interval * 1_000
        Timber.d("IpBlocking | startRepeatingIpBlockingJob")
        // Runs on Dispatchers.Default, so errorCallback is invoked off the main thread. Every
        // failing check calls it again, once per interval.
        return CoroutineScope(Dispatchers.Default).launch {
            while (isActive) {
                delay(ipInterval.toLong())
                if (!checkIpBlocking()) {
                    errorCallback(ErrorItemUI("IpBlockingError"))
                }
            }
        }
    }

    suspend fun updateBookmarks() {
        try {
            // Re-fetches the bookmarks from the server into local storage. Failures are only
            // printed.
            bookmarksRepository.fetchAndSaveBookmarks()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
