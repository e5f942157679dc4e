/*
 * Backs the video player screen: it keeps one PlayerUiState flow whose nested observable fields
 * the screen reads, and fills them from the video, channel and playbill repositories and the
 * injected use cases. Detail lookups and playback go through VideoRepository, and its playType
 * decides whether an id is looked up as VOD or as a playbill. Channel zapping depends on
 * initChannelsData filling miniEpgUIList, allChannelsList and channelsList index by index, so
 * findCurrentChannelIndex and refreshSelection are only meaningful after it. Longer jobs are task
 * objects built with this view model and run in viewModelScope, and callers that need a result get
 * a CompletableDeferred.
 */
package com.lorlerex.player.view

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.lorlerex.api.repositoriesimpl.PlaybackController
import com.lorlerex.common.data.models.ui.ErrorItemUI
import org.threeten.bp.ZonedDateTime
import mvi.BaseViewModel
import mvi.UiAction
import mvi.ViewState
import com.lorlerex.api.repositoriesimpl.SubscriptionRepositoryImpl
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.PreviewThumbnailsSource
import com.lorlerex.common.data.models.Sheet
import com.lorlerex.common.data.models.ui.MiniEpgUI
import com.lorlerex.common.extensions.isTablet
import com.lorlerex.common.repositories.VideoRepository
import com.lorlerex.common.repositories.ChannelRepository
import com.lorlerex.common.repositories.ErrorRepository
import com.lorlerex.common.repositories.PlaybillListRepository
import com.lorlerex.common.repositories.ProfilesRepository
import config.AppConfig
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.crash.LocalizedResources
import usecases.FetchLiveTVAdvertisementUseCase
import usecases.FetchPreviewThumbnailsUseCase
import usecases.LearningActionUseCase
import usecases.GetVodDetailsUseCase
import usecases.GetPlaybillDetailsUseCase
import usecases.SendLearningActionUseCase
import kotlin.math.sqrt

class PlayerViewModel(
    private val playbillDetailsUseCase : GetPlaybillDetailsUseCase,
    val learningActionUseCase: LearningActionUseCase,
    private val vodDetailsUseCase: GetVodDetailsUseCase,
    val videoRepository: VideoRepository,
    val errorRepository: ErrorRepository,
    val subscriptionRepository: SubscriptionRepositoryImpl,
    val channelRepository: ChannelRepository,
    val playbillListRepository: PlaybillListRepository,
    val fetchLiveTVAdvertisementUseCase: FetchLiveTVAdvertisementUseCase,
    profileRepository: ProfilesRepository,
    tvGuideDaysInitiatorUseCase: SendLearningActionUseCase,
    val resourceProvider : LocalizedResources,
    private val fetchPreviewThumbnailsUseCase: FetchPreviewThumbnailsUseCase
) : BaseViewModel<UiAction, ViewState>(initialState = PlayerViewState(true, null, null)) {

    /**
     * Holds method references to the two channel-id checks rather than copied lists, so every
     * query reads lockDefaults as it is at that moment.
     */
    val uiState: MutableStateFlow<PlayerUiState> = MutableStateFlow(
        PlayerUiState(
            isIdInStatsAllowedChannelIds = ::isIdInStatsAllowedChannelIds,
            isIdInPollsAllowedChannelIds = ::isIdInPollsAllowedChannelIds
        )
    )

    init {
        // Binds the player variables of slot 0, the single-player slot, as soon as the view model
        // is created.
        uiState.value.playerVars.value = videoRepository.getPlayerVars(0)

    }

    override fun reduce(action: UiAction): ViewState =
        throw ClassCastException()

    fun isIdInStatsAllowedChannelIds(id: String?): Boolean {
        // A null id is compared as an empty string, so it matches only when the allowed list
        // itself contains an empty entry.
        return videoRepository.lockDefaults.statsAllowedChannelIds.any { (id ?: "") == it }
    }

    fun isIdInPollsAllowedChannelIds(id: String?): Boolean {
        return videoRepository.lockDefaults.pollsAllowedChannelIds.any { (id ?: "") == it }
    }

    /**
     * VOD ids go to the VOD details use case, and every other play type is treated as a playbill
     * of the repository's current channel. Returns null for a null id, or after printing the stack
     * trace of any exception.
     */
    suspend fun getDetailsSync(arxId: String?): Playable? {
        val type = videoRepository.playType
        if (arxId == null) {
            return null
        }
        if (type == PlayType.VOD) {
            try {
                val item = vodDetailsUseCase.execute(arxId)
                return item
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        } else {
            try {
                val channel = videoRepository.channelAndProperties
                // The channel is cached before the lookup, so it stays set even when the playbill
                // lookup then throws.
                uiState.value.cachedChannel.value = channel
                val program = playbillDetailsUseCase.execute(arxId, channel?.toChannel(), type)
                return program
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }

    suspend fun getSurroundingPrograms(): List<MiniEpgUI> {

        val output = mutableListOf<MiniEpgUI>()
        // Copies the repository's result into a new mutable list, so the caller owns what it
        // receives.
        output.addAll(playbillListRepository.getSurroundingPrograms())
        return output
    }

    suspend fun initChannelsData() {
        // All three lists end up empty if getSurroundingPrograms throws, because miniEpgUIList is
        // cleared inside the try before the fetch.
        uiState.value.channelsList.clear()
        uiState.value.allChannelsList.clear()
        try {
            uiState.value.miniEpgUIList.clear()
            uiState.value.miniEpgUIList.addAll(getSurroundingPrograms())

            // allChannelsList and channelsList stay index-aligned with miniEpgUIList. A null is added
            // when an entry has no programs.
            uiState.value.miniEpgUIList.forEach { miniEpg ->
                val programs = (miniEpg as MiniEpgUI?)?.programs
                // Takes the program for which isCurrent is true, else the first one. For programs
                // [A, B current, C] this gives B, with no current program it gives A, and an empty
                // or null list gives null.
                val currentPlayable: Playable? = programs?.let { originalPrograms ->
                    originalPrograms.find { it.isCurrent() } ?: originalPrograms.firstOrNull()
                }
                uiState.value.allChannelsList.add(currentPlayable)
                uiState.value.channelsList.add(currentPlayable?.channel)
            }
        } catch (ig: Exception) {
            ig.printStackTrace()
        }
    }

    /**
     * Returns: [Playable] of the current playing program of the channel with [channelId] provided.
     *
     * i.e: during the playback of channel with [channelId] and some program is playing, this method
     * returns the [Playable] of that program effectively.
     */
    fun getCurrentPlayingChannelInfo(channelId: String): CompletableDeferred<Playable?> {
        val channelCompletableDeferred: CompletableDeferred<Playable?> = CompletableDeferred()

        // The deferred is returned at once and completed later from viewModelScope. It is
        // completed in every path, with null when the loader finds nothing or any step throws.
        viewModelScope.launch {
            try {
                val channel = channelRepository.channel(channelId)

                val playbill = ChannelPlayableLoader(this@PlayerViewModel, channelId)()
                if (playbill != null) {
                    // The loaded playbill is copied with the channel record from channelRepository
                    // in place of its own channel.
                    val playable = playbill.copy(channel = channel)
                    channelCompletableDeferred.complete(playable)
                } else {
                    channelCompletableDeferred.complete(null)
                }
            } catch (exception: Exception) {
                Log.e("ERROR: getCurrentPlayingChannelInfo", "${exception}: Channel info was not fetched")
                channelCompletableDeferred.complete(null)
            }
        }

        return channelCompletableDeferred
    }

    fun getMultiviewPlayingChannelsInfo(channelId: String): CompletableDeferred<ChannelSimple?> {
        val channelCompletableDeferred =
            CompletableDeferred<ChannelSimple?>()

        // Uses the same deferred pattern but yields only the channel record, or null on failure.
        viewModelScope.launch {
            try {
                val channelInfo = channelRepository.channel(channelId)
                channelCompletableDeferred.complete(channelInfo)
            } catch (exception: Exception) {
                Log.e(
                    "ERROR: getMultiviewPlayingChannelsInfo",
                    "${exception}: Multi-view Channels Info were not fetched"
                )
                channelCompletableDeferred.complete(null)
            }
        }

        return channelCompletableDeferred
    }
    /**
     * Linear scan that returns the first matching index or -1. With no current playable the id is
     * null, so the first null entry or channel without an id matches.
     */
    fun findCurrentChannelIndex(): Int {
        val currentChannelId = videoRepository.currentPlayable?.channel?.id

        uiState.value.channelsList.forEachIndexed { index, channel ->
            if ((channel as ChannelSimple?)?.id == currentChannelId) {
                return index
            }
        }

        return -1
    }

    fun refreshSelection() {
        uiState.value.apply {
            playingNowChannelCurrentIndex.value = findCurrentChannelIndex()
            // Exactly one item stays checked afterwards, or none when allChannelsList is empty.
            listOfCheckedItems.clear()
            if(allChannelsList.isNotEmpty()){
                val currentIdxPlaying = playingNowChannelCurrentIndex.value

                listOfCheckedItems.add(
                    allChannelsList[if (currentIdxPlaying < 0) {
                        0
                    } else {
                        currentIdxPlaying
                    }]
                )
            }
        }
    }

    /**
     * Plays the channel in player playerId (0 outside multiview), with the parental PIN when one
     * was entered. onRefresh runs once the stream plays; onError gets the failure.
     */
    suspend fun startPlayback(
        channelId: String,
        playableToStart: Playable? = null,
        playerId: Int = 0,
        pin: String? = null,
        onRefresh: () -> Any? = {},
        onError: (Throwable) -> Any? = {},
    ) {
        // The lock check uses the repository default. A null error from the player is dropped, so
        // onError only ever receives a real Throwable.
        videoRepository.playChannelExo(
            channelId,
            playableToStart,
            playerId,
            pin,
            VideoRepository.defaultCheckLock,
            null,
            null,
            { onRefresh() },
            { error -> error?.let(onError) }
        )
    }

    /** Replays the locked channel with the PIN the user entered. */
    fun unlockWithParentalPin(pin: String, error: ErrorItemUI, onUnlocked: () -> Unit = {}) {
        // Returns without doing anything when no channel id has been selected, for example by
        // handleGeoBlock.
        val channelId = uiState.value.selectedChannelId.value as String? ?: return
        // The dialog shows the ErrorItemUI message when the failure is one, otherwise the
        // throwable's own message.
        viewModelScope.launch { startPlayback(channelId, pin = pin, onRefresh = onUnlocked, onError = { uiState.value.dialogError.value = (it as? ErrorItemUI)?.errorMessage ?: it.message }) }
    }

    /** A geo-blocked channel shows its error instead of playing. */
    fun handleGeoBlock(channelId: String?, error: ErrorItemUI) {
        // Storing the id here is what lets unlockWithParentalPin replay this channel later.
        uiState.value.selectedChannelId.value = channelId
        uiState.value.error.value = error
    }

    fun updateVideoState(isPaused: Boolean) {
        // Affects only the player of slot 0.
        videoRepository.getPlayerVars(0).videoPlayer.playbackPaused = isPaused
    }

    suspend fun onPlaybackCompleted() = videoRepository.getPlayerVars(0).videoPlayer.onCompletion()

    suspend fun playNextEpisode() {
        // Returns quietly when there is no next episode; the repository is cast to
        // PlaybackController to ask for it.
        val next = (videoRepository as PlaybackController).getNextEpisode() ?: return
        videoRepository.getPlayerVars(0).videoPlayer.handlePlayNextEpisode(next)
    }

    /** Refreshes the programmes around the playing one (the mini EPG). */
    suspend fun fetchMiniEpg(playable: Playable) {
        // Replaces only miniEpgUIList, and leaves channelsList and allChannelsList as they were.
        val programs = getSurroundingPrograms()
        uiState.value.miniEpgUIList.apply { clear(); addAll(programs) }
    }

    /** The player of multiview slot id (0 is the single player). */
    fun getPlayerById(id: Int) = videoRepository.getPlayerVars(id).videoPlayer

    fun fetchAdvertisement(configuration: String) {
        // Runs the task without waiting for it; nothing is returned to the caller.
        viewModelScope.launch { FetchAdvertisementTask(this@PlayerViewModel, configuration)() }
    }

    /**
     * Suspends until the task finishes and returns its result.
     */
    suspend fun fetchChannelsProgram(from: ZonedDateTime, to: ZonedDateTime) =
        FetchChannelsProgramTask(this, from, to)()

    fun getFavoriteChannelsList() {
        viewModelScope.launch { LoadFavoriteChannelsTask(this@PlayerViewModel)() }
    }

    fun executeLearningActionIfNeeded(position: Long, duration: Long) {
        // Position and duration are converted to Float before the task gets them.
        viewModelScope.launch { ExecuteLearningActionTask(this@PlayerViewModel, position.toFloat(), duration.toFloat())() }
    }

    fun setPlayType(it: PlayType) {
        // Keeps the UI state and the repository in step; getDetailsSync reads the repository's
        // copy.
        uiState.value.playType.value = it
        videoRepository.playType = it
    }

    fun createBookmarks(onCompletion: () -> Unit) {
        viewModelScope.launch {
            // Task errors go to the handler that prints them, and onCompletion runs after the task
            // returns.
            CreateBookmarksTask(this@PlayerViewModel) { it.printStackTrace() }()
            onCompletion()
        }
    }

    suspend fun loadPreviewThumbnails(): PreviewThumbnailsSource? {
        // Returns null when the feature is disabled. Otherwise it always returns a Sprite source,
        // possibly with an empty sheet list, and also stores it in uiState.
        if (!AppConfig.previewThumbnailsEnabled) return null
        var source = videoRepository.currentPlayable
        // For a series or season the previews of its targetEpisode are used instead.
        if (source?.type in listOf(ItemType.SERIES, ItemType.SEASON)) {
            source = source?.targetEpisode
        }
        val previewThumbnails = source?.previews?.filterNotNull().orEmpty()

        // File names that do not follow the sprite naming scheme are skipped
        val urls = previewThumbnails.mapNotNull { url ->
            val filename = url.substringAfterLast("/")
            // groupValues[0] is the whole match, so parts[1] to parts[6] are the six numbers. For
            // preview_160_90_5_100_10_3600.jpg this gives width 160, height 90, number 100,
            // interval 10 and endTime 3600. parts[3] is not used.
            val parts = Regex("preview_(\\d+)_(\\d+)_(\\d+)_(\\d+)_(\\d+)_(\\d+)\\.jpg").find(filename)?.groupValues
                ?: return@mapNotNull null
            // Treats the atlas as square and takes the whole part of the root: 100 sprites give 10
            // per row, 50 give 7.
            val atlasSquareSize = parts[4].toInt().let {
                sqrt(it.toDouble()).toInt()
            }
            Sheet(
                url = url,
                spriteWidth = parts[1].toInt(),
                spriteHeight = parts[2].toInt(),
                interval = parts[5].toInt(), spritesPerRow = atlasSquareSize,
                number = parts[4].toInt(), startTime = 0L,
                endTime = parts[6].toLong(),
            )
        }

        val isTabletDevice = resourceProvider.localizedContext.isTablet()
        // Phones keep the smallest size and tablets the largest. For sheets of 160x90 and 320x180,
        // a phone keeps only 160x90.
        val commonWidth = if (!isTabletDevice) urls.minOfOrNull { it.spriteWidth } else urls.maxOfOrNull { it.spriteWidth }
        val commonHeight = if (!isTabletDevice) urls.minOfOrNull { it.spriteHeight } else urls.maxOfOrNull { it.spriteHeight }
        // Width and height are chosen separately, so a sheet survives only when it has both. If no
        // sheet does, the list is empty.
        val bestUrls = commonWidth?.let { w -> commonHeight?.let { h -> urls.filter { it.spriteWidth == w && it.spriteHeight == h } } }.orEmpty()

        return PreviewThumbnailsSource.Sprite(bestUrls).also {
            uiState.value.previews.value = it
        }
    }

}
