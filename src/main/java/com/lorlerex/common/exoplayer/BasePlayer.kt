package com.lorlerex.common.exoplayer

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.lorlerex.adverticalTVAds.ui.AdvertisementView
import com.lorlerex.common.data.models.LockStatus
import com.lorlerex.common.ui.dispose
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.media3.common.C
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.lorlerex.api.repositoriesimpl.ExoPlayerImpl
import com.lorlerex.api.repositoriesimpl.SessionState
import com.lorlerex.common.data.models.AdSlotUI
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.Reporter
import com.lorlerex.common.data.models.ui.ManifestUI
import com.lorlerex.common.data.models.ui.RestrictionsItemUI
import com.lorlerex.common.extensions.isHuaweiModel
import com.lorlerex.common.repositories.requestStream
import com.lorlerex.common.repositories.requestStreamWithLock
import app.crash.SingleLiveEvent
import com.lorlerex.api.playerimpl.reportRelease
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.landevan.soeasy.qoe.core.enums.PlaybackType

/**
 * Several methods cast this to ExoPlayerImpl, so any other subclass fails with ClassCastException
 * in them.
 */
abstract class BasePlayer(basePlayerContext: Context, val state: SessionState) {
        var reporter: Reporter? = null
        var mediaList: List<Any>? = null
        var pendingItems: ArrayList<Any>? = null
        var trackSelector: DefaultTrackSelector? = null
        var playbackController: PlaybackController? = null
        var playbackPaused = false
        @JvmField
        var trackInfoHolders: ArrayList<VideoTrackInfoHolder>? = null
        var videoTrackInfo: VideoTrackInfoHolder? = null
        var audioTrackInfo: LanguageTrackInfoHolder? = null
        var subtitleTrackInfo: LanguageTrackInfoHolder? = null
        var isLive: Boolean = true
        val positionState = SingleLiveEvent<Any>()
        val bufferState = SingleLiveEvent<Any>()
        val statusState = SingleLiveEvent<Any>()
    /**
     * Releases the session player. Any exception goes to onError instead of propagating.
     */
    open suspend fun createBookmarks(onError: (Exception) -> Unit) {
        try {
            this.state.createBookmarks()
        } catch (e: Exception) {
        onError.invoke(e)
        }
    }
    /**
     * A next episode wins only for series or episode items with no pending blackout. Otherwise
     * catch-up moves on to the next playbill, and anything else stops. Errors here are only
     * printed.
     */
    open suspend fun onCompletion() {
        try {
            val nextEpisode = state.getNextEpisode()
            val isSeriesItem = state.currentPlayable?.type in listOf(ItemType.SERIES,ItemType.EPISODE)
            if (isSeriesItem && nextEpisode != null && !state.isPendingBlackout) {
                handlePlayNextEpisode(nextEpisode)
            } else if (state.playType == PlayType.CATCHUP) {
                handlePlayCatchUp()
            } else {
                playbackController?.stop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The audio selection is always reset. Playback restarts only while active, and uses
     * START_OVER only when startOver is true.
     */
    fun reloadManifest(manifestUi: ManifestUI, playable: Playable?, startOver: Boolean? = null, applyTrackParamsIntent: Boolean = true) {
        val player = this as ExoPlayerImpl
        audioTrackInfo = null
        // Drop a manually selected video track that is higher than the current resolution limit
        val selectedTrack = videoTrackInfo
        if (selectedTrack != null) {
            val resolutionLimit = player.resolutionLimit
            if (resolutionLimit != null && !selectedTrack.isAutomaticTrack() && selectedTrack.height > resolutionLimit) videoTrackInfo = null
        }
        if (isPlaybackActive()) {
            loadManifest(manifestUi, playable, if (startOver == true) PlaybackType.START_OVER else null)
        }
    }

    fun prepareAndPlay() {
        val player = this as ExoPlayerImpl
        player.exoPlayer?.prepare()
        player.exoPlayer?.play()
        playbackPaused = false
        playbackController?.setPlayWhenReady(true)
    }

    /**
     * Position is truncated to whole seconds, so 61999 ms gives 61. A slot fires only if this is
     * called during that second, and the first slot for that second is used.
     */
    fun checkForMidRollAds(scope: LifecycleCoroutineScope) {
        val slots = this.state.adSlots ?: return
        val currentPositionSeconds = (this.getCurrentPosition() / 1000).toInt()
        if (slots.isEmpty()) return

        val availableSlots = slots.map { it.slot }
        if (!availableSlots.contains(currentPositionSeconds)) return

        val matchingAd = slots.firstOrNull { it.slot == currentPositionSeconds } ?: return
        scope.launch {
            checkForMidRollAdsJob(matchingAd)
        }
    }
    /**
     * Fills in the first holder in place when its bitrate is unset. It gets zeros while a manual
     * track is chosen, and otherwise the playing format's width, height and frame rate, or 0 if no
     * format is known.
     */
    fun getTrackInfoHolders(): List<VideoTrackInfoHolder>? {
        val player = this as ExoPlayerImpl
        val firstHolder = trackInfoHolders?.firstOrNull()
        if (firstHolder?.bitrate == C.LENGTH_UNSET) {
            val selectedTrack = videoTrackInfo
            firstHolder?.apply {
                if (selectedTrack != null && !selectedTrack.isAutomaticTrack()) {
                    width = 0
                    height = 0
                    frameRate = 0
                } else {
                    width = player.exoPlayer?.videoFormat?.width ?: 0
                    height = player.exoPlayer?.videoFormat?.height ?: 0
                    frameRate = player.exoPlayer?.videoFormat?.frameRate?.toInt() ?: 0
                }
            }
        }
        return trackInfoHolders
    }

    /**
     * The player is released first, so if no playbill or channel id follows, nothing restarts. A
     * playbill airing now switches the session back to live.
     */
    suspend fun handlePlayCatchUp() {
        release(true)
        val playable = state.getNextPlaybill()
        val channelId = playable?.channelId
        if (playable != null && channelId != null) {
            if (playable.isCurrent())  {
                isLive = true
                state.playType = PlayType.LIVE
            } else {
                state.playType = PlayType.CATCHUP
            }
            state.currentPlayable = playable

            state.requestStream(
                channelId = channelId,
                playable = playable,
                restrictions = RestrictionsItemUI(playable, 0, 0))
        }
    }

    suspend fun handlePlayNextEpisode(episode: Playable) {
        try {
            if (isHuaweiModel()) {
                this.state.currentPlayable = episode
            } else {
                this.state.currentPlayable?.targetEpisode = episode
            }
            this.state.playType = PlayType.VOD
            // Replacing the slots makes mid-roll checks use the new episode's ads.
            this.state.adSlots = episode.adSlots

            this.state.currentPlayable?.let {
                this.state.requestStreamWithLock(
                    playable = it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * The fields are cleared at once, while releasePlayerJob runs later on GlobalScope, outliving
     * any lifecycle scope.
     */
    open fun release(releaseExoPlayer: Boolean) {
        // Started at once, so the bookmark reads player and position before the players are cleared.
        GlobalScope.launch(start = kotlinx.coroutines.CoroutineStart.UNDISPATCHED) {
            releasePlayerJob()
        }
        trackSelector = null
        mediaList = null
        trackInfoHolders = null
        pendingItems = null
    }
    fun streamCompletionFlow(scope: LifecycleCoroutineScope, callback: (Exception) -> Unit) {
        scope.launch {
            streamCompletionFlowJob(callback)
        }
    }
    fun updatePosition(scope: LifecycleCoroutineScope) {
        // The controller is moved to the current position before the job starts.
        playbackController?.seekTo(getCurrentPosition())
        scope.launch {
            updatePositionJob()
        }
    }
    /**
     * Called when the main video resumes after an ad: a player with subtitle tracks asks whether to
     * show the subtitles the profile prefers. The base player has no tracks to offer.
     */
    open fun promptSubtitlePermission() {}

    /** True while the user drags the seek bar; the player screen keeps its controls up then. */
    var isScrubbing: Boolean = false

    fun setCallback(callback: ExoPlayerHolder) = selectTrack(callback)
    /** Starts the session's manifest again (a replay after the end). */
    open fun initPlayer(context: Context) { state.manifest?.let { loadManifest(it, state.currentPlayable) } }
    abstract fun setMuted(muted: Boolean)
    fun attachView(view: View, playable: Playable? = null, setupDrmPlayerParams: Boolean? = null) = attach(view, playable, setupDrmPlayerParams)
    fun play(manifestUi: ManifestUI, playable: Playable?, playbackType: PlaybackType?) = loadManifest(manifestUi, playable, playbackType)
    open fun clearPlayer() { (this as ExoPlayerImpl).exoPlayer?.clearMediaItems() }
    fun seekTo(positionMs: Long, forceCatchUp: Boolean = false) = if (forceCatchUp) seekToTimeShift(positionMs, false) else seekTo(positionMs.toInt())
    abstract fun selectTrack(track: TrackInfoHolder)
    abstract fun getCurrentPosition(): Long
    abstract fun getDuration(): Long
    fun isPlaybackActive(): Boolean = isConnected()

    // The names ExoPlayerImpl implements and uses; the ones above point at them.
    val callback: PlaybackController? get() = playbackController
    var isPlayRequested: Boolean by this::playbackPaused
    var selectedVideoTrack: VideoTrackInfoHolder? by this::videoTrackInfo
    var selectedAudioTrack: LanguageTrackInfoHolder? by this::audioTrackInfo
    var selectedSubtitleTrack: LanguageTrackInfoHolder? by this::subtitleTrackInfo
    /** The video choices are the track info holders. */
    var videoTrackList: List<VideoTrackInfoHolder>?
        get() = trackInfoHolders
        set(value) { trackInfoHolders = value?.let { ArrayList(it) } }
    var audioTrackList: List<LanguageTrackInfoHolder>? = null
    var subtitleTrackList: List<LanguageTrackInfoHolder>? = null
    fun getVideoTracks(): List<VideoTrackInfoHolder>? = videoTrackList
    /** True until the first playback has ended (a next catch-up is chained only then). */
    var isFirstPlay = true
    fun releasePlayer(force: Boolean) = release(force)
    abstract fun attach(playerView: View, playable: Playable?, seamlessChannelSwitch: Boolean?)
    abstract fun loadManifest(manifestUi: ManifestUI, playable: Playable?, type: PlaybackType? = null)
    abstract fun isConnected(): Boolean
    abstract fun goLive(context: Context?)
    abstract fun pause()
    abstract fun seekTo(seek: Int)
    abstract fun seekToTimeShift(position: Long, isTimeShift: Boolean)

    /** Counterpart of pause(): plays on and tells the controller. */
    open fun resume() {
        (this as ExoPlayerImpl).exoPlayer?.play()
        isPlayRequested = false
        callback?.onPauseChanged(false)
    }

    /** Saves the session's bookmarks, then reports the end of the play; runs on GlobalScope so it outlives the screen. */
    private suspend fun releasePlayerJob() { createBookmarks { it.printStackTrace() }; reportRelease() }

    /** Watches the attached player once a second; reaching the end runs onCompletion, an error goes to callback. */
    private suspend fun streamCompletionFlowJob(callback: (Exception) -> Unit) {
        try {
            while (isConnected()) {
                if (getDuration() > 0 && getCurrentPosition() >= getDuration()) return onCompletion()
                delay(1000)
            }
        } catch (e: Exception) {
            callback(e)
        }
    }

    /** Posts the position once a second while the player is attached. */
    private suspend fun updatePositionJob() {
        while (isConnected()) {
            positionState.postValue(getCurrentPosition())
            delay(1000)
        }
    }

    /** A mid-roll slot is reached: its ad area is requested and shown like a pre-roll. */
    private suspend fun checkForMidRollAdsJob(matchingAd: AdSlotUI) {
        matchingAd.ads.firstOrNull()?.let { state.handlePreRoll(it) }
    }

    /** The parental/lock state of the last PlayChannel/PlayPVR answer (Unlocked, Locked, WrongPassword). */
    val lockStatus = MutableLiveData<LockStatus>()

    /** A playback failure with no error callback to take it: a SubscriptionException (not subscribed) or a Throwable. */
    val playbackError = MutableLiveData<Any>()

    @get:JvmName("durationMs")
    val duration: Long get() = getDuration()

    @get:JvmName("currentPositionMs")
    val currentPosition: Long get() = getCurrentPosition()

    /** Loads [manifest] for [playable] (the live manifest; [cachedFlag] is not used by this player). */
    fun prepare(manifest: ManifestUI, playable: Playable?, cachedFlag: Boolean?) = loadManifest(manifest, playable)

    /** Starts playing what is loaded. */
    fun start() = prepareAndPlay()

    fun isPlaying(): Boolean = (this as ExoPlayerImpl).exoPlayer?.isPlaying == true

    /** Takes down the ad being shown over the main player and goes back to the content. */
    fun stopAds() {
        (state.getPlayerVars(0).videoAdView.value as? AdvertisementView)?.dispose()
        (this as ExoPlayerImpl).exoPlayer?.play()
        playbackPaused = false
    }
}
