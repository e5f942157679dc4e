/*
 * Wraps a Media3 ExoPlayer for BasePlayer: attach builds the player, track selector and media
 * source factory for a PlayerView, then loads the stored manifest and resumes. buildMediaSource
 * turns state.manifest into one of two sources: a cache-backed source for downloads, or a DASH or
 * HLS item with optional DRM, live offset and ads. prepareMediaSource sets that source on the
 * player, first starting a QoE session when time shift is enabled. Player callbacks feed back in:
 * onTracksChanged rebuilds the track lists with a per-channel height cap and profile languages,
 * onTimelineChanged schedules an end warning, and READY handles the next-catch-up jump. Before
 * attach, loadManifest only records trailer and catch-up flags.
 */
package com.lorlerex.api.repositoriesimpl

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.view.View
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaLibraryInfo
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.PlayerMessage
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.LocalMediaDrmCallback
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.PlayerView
import app.crash.GlobalState
import com.lorlerex.api.data.reporters.ChannelReporter
import com.lorlerex.api.utils.PlayerUtils
import com.lorlerex.common.data.models.FormatType
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.Reporter
import com.lorlerex.common.data.models.general.GetLicenseTrigger
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.InvalidHeartbeatErrorUI
import com.lorlerex.common.data.models.ui.ManifestUI
import com.lorlerex.common.exoplayer.BasePlayer
import com.lorlerex.common.exoplayer.CustomLoadErrorHandlingPolicy
import com.lorlerex.common.exoplayer.LanguageTrackInfoHolder
import com.lorlerex.common.exoplayer.TrackInfoHolder
import com.lorlerex.common.exoplayer.VideoTrackInfoHolder
import com.lorlerex.common.extensions.isTablet
import com.lorlerex.common.repositories.ChannelRepository
import com.google.common.collect.ImmutableList
import cy.com.cyta.cytavisiongo.R
import player.analytics.ExoPlayerQoeListener
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import net.landevan.soeasy.qoe.core.QoeClient
import net.landevan.soeasy.qoe.core.enums.DeviceCustomType
import net.landevan.soeasy.qoe.core.enums.PlaybackType
import okhttp3.OkHttpClient
import app.prefs.PrefsHelper
import app.qoe.model.MediaInfo
import app.qoe.model.DeviceInfo
import app.crash.DownloadManagerHolder
import shared.SessionData

/**
 * okHttpClient is typed nullable but must be non-null, because the dataSourceFactory field and
 * buildDrmSessionManager both dereference it with !!. A null client therefore fails at
 * construction. channelRepository must be a ChannelRepositoryImpl, since resolutionLimit casts it.
 */
class ExoPlayerImpl(
    val context: Context,
    private val okHttpClient: OkHttpClient?,
    private val timeShiftEnabled: Boolean,
    private val channelRepository: ChannelRepository,
    sessionState: SessionState
) : BasePlayer(context, sessionState), Player.Listener, Reporter.OnInvalidHeartbeatListener {
    /**
     * Null before the first attach and after release; most calls here go through ?. and do nothing
     * while it is null.
     */
    var exoPlayer: ExoPlayer? = null
    /**
     * Kept from attach; release does not clear it, so isConnected() turns false through exoPlayer
     * alone.
     */
    private var playerView: PlayerView? = null
    /**
     * End-warning position in ms; -1 means none was computed. onTimelineChanged sets it to
     * duration minus 30000, and seekTo compares against it.
     */
    private var endWarningPositionMs = -1L
    /**
     * Both request flags are set by loadManifest while no player exists. attach passes
     * trailerRequested into prepareMediaSource, and createMediaInfo reads both. prepareMediaSource
     * clears them to null once analytics starts.
     */
    var trailerRequested: Boolean? = null
    var catchUpRequested: Boolean? = null
    /**
     * Last item for which onTimelineChanged set up the end warning; repeated source updates of the
     * same item do not schedule another message.
     */
    private var lastMediaItem: MediaItem? = null
    /**
     * Replaced on every initAnalytics; finishSession is called on the previous tracker before a
     * new session starts and again on release.
     */
    var qoeTracker: ExoPlayerQoeListener? = null
    /** Set once the session stops this player (before a new stream or after a failed one); the stop goes to stateListener. */
    var isStopped = false
    var stateListener: StopListener? = null
    fun interface StopListener { fun onStop(stopped: Boolean) }

    /**
     * Channel id and height cap the current video override was built for, as "id|cap", e.g.
     * "42|720", or "42|-1" with no cap. onTracksChanged skips rebuilding the override when this
     * and the track list both match.
     */
    private var lastTrackSelectionKey: String? = null
    /**
     * Built in attach. buildMediaSource uses it for every non-download stream, so such a source
     * can only be built after attach.
     */
    private lateinit var mediaSourceFactory: MediaSource.Factory
    /**
     * Created lazily by the ads lambda in attach and reused across items; release detaches it,
     * frees it and resets it to null.
     */
    private var adsLoader: ImaAdsLoader? = null

    /**
     * Built on first access and then reused for every player that attach builds.
     */
    internal val bandwidthMeterLazy = lazy {
        DefaultBandwidthMeter.Builder(context).build()
    }

    /**
     * Non-download items read through this factory via mediaSourceFactory; network reads use
     * okHttpClient, which !! requires to be non-null here.
     */
    private val dataSourceFactory: DefaultDataSource.Factory = DefaultDataSource.Factory(
        context,
        OkHttpDataSource.Factory(okHttpClient!!)
    )

    // Default arguments: reinitialise analytics and load the current manifest
    private fun prepareMediaSource(
        playable: Playable? = null,
        mediaInfo: MediaInfo? = null,
        isTrailer: Boolean? = null,
        loadSource: Boolean = true
    ) {
        // Everything sits inside one try. A failure in createMediaInfo, analytics setup or source
        // building is printed, and the player gets no new source.
        try {
            var info = mediaInfo
            // Analytics runs only with time shift enabled. With no MediaInfo passed, one is built
            // from playable. Catch-up is forced only when loadManifest stored catchUpRequested;
            // otherwise createMediaInfo picks the type.
            if (timeShiftEnabled && loadSource) {
                if (playable != null && info == null) {
                    info = createMediaInfo(
                        playable,
                        if (catchUpRequested == true) PlaybackType.CATCH_UP else null,
                        isTrailer
                    )
                }
                // The previous QoE session is closed before initAnalytics replaces the tracker.
                // The request flags are cleared only here, so with time shift off or no info they
                // survive to the next load.
                if (info != null) {
                    qoeTracker?.finishSession()
                    initAnalytics(info)
                    trailerRequested = null
                    catchUpRequested = null
                }
            }
            // bookmarkPosition is treated as seconds: 90 becomes a start position of 90000 ms.
            // Without a bookmark the player picks its default start.
            val bookmarkPosition = state.manifest?.bookmarkPosition
            // With loadSource false the call does nothing at all, since the analytics step is
            // gated on it too.
            if (loadSource) {
                if (bookmarkPosition != null) {
                    exoPlayer?.setMediaSource(buildMediaSource(), bookmarkPosition * 1000L)
                } else {
                    exoPlayer?.setMediaSource(buildMediaSource())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns without creating a tracker when no player exists. The new listener is reset and
     * registered on the current player before the QoE client is wired to it.
     */
    private fun initAnalytics(mediaInfo: MediaInfo) {
        val currentPlayer = exoPlayer ?: return
        qoeTracker = ExoPlayerQoeListener().apply {
            positionReset = false
            stateChangeCount = 0
            buffering = false
            ended = false
            if (player != null) {
                finishSession()
            }
            player = currentPlayer
            currentPlayer.addListener(this)
        }

        // Uses the PackageInfoFlags overload on API 33 and above, and the deprecated int overload
        // below it.
        val appVersion = context.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(
                    packageName,
                    PackageManager.PackageInfoFlags.of(0L)
                )
            } else {
                @Suppress("DEPRECATION")
                packageManager.getPackageInfo(packageName, 0)
            }
        }.versionName

        // The device type sent to analytics depends only on isTablet().
        val deviceInfo = if (context.isTablet()) {
            DeviceInfo(DeviceCustomType.AndroidTablet, appVersion)
        } else {
            DeviceInfo(DeviceCustomType.AndroidPhone, appVersion)
        }

        qoeTracker?.let {
            val analytics = QoeClient()
            // The library version is read by reflection from MediaLibraryInfo.VERSION. If that
            // lookup fails, the exception reaches prepareMediaSource's catch, which is this
            // method's only caller.
            val playerVersion = "ExoPlayer2-" +
                (MediaLibraryInfo::class.java.getDeclaredField("VERSION").get(null) as String)
            // The client's eventListener is handed to the tracker, which was added as a player
            // listener above, so player events reach the client through it.
            analytics.initialize(context, playerVersion, SessionData.userId, mediaInfo, deviceInfo)
            it.eventListener = analytics.eventListener
        }
    }

    /**
     * A second attach while connected does nothing, not even a source reload. Otherwise any old
     * player is released first, and a new selector, player and factory are built around this view.
     * The view must be a PlayerView, or the cast throws.
     */
    override fun attach(playerView: View, playable: Playable?, seamlessChannelSwitch: Boolean?) {
        if (isConnected()) return
        this.playerView = playerView as PlayerView
        val isCMAF = state.manifest?.isCMAF == true

        if (!isConnected()) {
            release(true)

            val adaptiveTrackSelectionFactory: AdaptiveTrackSelection.Factory =
                AdaptiveTrackSelection.Factory()

            // Adaptive selection lets the player switch among whatever tracks onTracksChanged's
            // override allows.
            trackSelector = DefaultTrackSelector(
                context.applicationContext,
                adaptiveTrackSelectionFactory
            )

            // Lets selection exceed audio, video and renderer constraints when nothing fits them,
            // so some track can still be chosen.
            trackSelector!!.setParameters(
                trackSelector!!.buildUponParameters()
                    .setExceedAudioConstraintsIfNecessary(true)
                    .setExceedRendererCapabilitiesIfNecessary(true)
                    .setExceedVideoConstraintsIfNecessary(true)
            )

            // CMAF streams get a small buffer: at least 1000 ms, at most 6000 ms, 1000 ms before
            // playback starts and 10 ms after a rebuffer. Other streams use the library defaults.
            val loadControl = if (isCMAF) {
                DefaultLoadControl.Builder()
                    .setBufferDurationsMs(
                        1000,
                        6000,
                        1000,
                        10
                    )
                    .build()
            } else {
                DefaultLoadControl()
            }
            // With decoder fallback, a decoder that fails to initialise makes the renderer try the
            // next available one.
            val renderersFactory = DefaultRenderersFactory(context)
                // Decoder Failover
                .setEnableDecoderFallback(true)
            val playerBuilder: ExoPlayer.Builder =
                ExoPlayer.Builder(context, renderersFactory)
                    .setLoadControl(loadControl)
                    .setBandwidthMeter(bandwidthMeterLazy.value)

            val customPolicy = CustomLoadErrorHandlingPolicy()
            AppLogger.debug("ExoPlayer CustomPolicy initialized")
            // An ads loader is created only for items with an ads configuration (media3 asks only for
            // those); playerView was assigned above and serves as the ad view
            // provider.
            mediaSourceFactory = this.playerView?.let {
                DefaultMediaSourceFactory(context)
                    .setDataSourceFactory(dataSourceFactory)
                    .setLocalAdInsertionComponents({ _ ->
                        val imaAdsLoader = adsLoader ?: ImaAdsLoader.Builder(context)
                            .build().also { adsLoader = it }
                        // The player is set on each request, so a reused loader follows whichever
                        // exoPlayer is current.
                        imaAdsLoader.setPlayer(exoPlayer)
                        imaAdsLoader
                    }, this.playerView!!)
            }!!.setLoadErrorHandlingPolicy(customPolicy)

            playerBuilder.setMediaSourceFactory(mediaSourceFactory)
            trackSelector?.let {
                playerBuilder.setTrackSelector(it)
            }

            // This class receives events as Player.Listener, and EventLogger writes playback
            // events to logcat.
            exoPlayer = playerBuilder.build()
            exoPlayer?.addListener(this)
            exoPlayer?.addAnalyticsListener(EventLogger())

            // Profile languages from preferences become the preferred audio and text languages. A
            // missing preference stays null, which leaves that preference unset.
            exoPlayer?.trackSelectionParameters?.buildUpon()
                ?.setPreferredAudioLanguage(
                    PrefsHelper.getStringPref(
                        "profileAudioLanguage",
                        null
                    )
                )
                ?.setPreferredTextLanguage(
                    PrefsHelper.getStringPref(
                        "profileSubtitleLanguage",
                        null
                    )
                )?.let { builder ->
                    exoPlayer?.setTrackSelectionParameters(builder.build())
                }

        }
        // The stored manifest is loaded right away. trailerRequested, left by a loadManifest made
        // before attach, marks it as a trailer for analytics.
        this.playerView?.player = exoPlayer
        prepareMediaSource(playable, isTrailer = trailerRequested)

        val captionStyle = CaptionStyleCompat.DEFAULT
        // -1 marks a caption setting that was never saved. Font size falls back to 0.0533 of the
        // view height, and colours fall back to the default style; a stored foreground of -1 is
        // also treated as unset, while a stored background is always used.
        val captionFontSize: Float = if (PrefsHelper.getPrefs().getFloat(
                "captionFont",
                -1.0f
            ) == -1.0f
        ) 0.0533f else PrefsHelper.getPrefs()
            .getFloat("captionFont", -1.0f)
        val captionBackgroundColor: Int =
            if (PrefsHelper.getPrefs().contains(
                    "captionBackgroundColor"
                )
            ) {
                PrefsHelper.getPrefs()
                    .getInt("captionBackgroundColor", -1)
            } else captionStyle.backgroundColor

        val captionForegroundColor: Int =
            if (PrefsHelper.getPrefs().getInt(
                    "captionForegroundColor",
                    -1
                ) != -1
            ) {
                PrefsHelper.getPrefs()
                    .getInt(
                        "captionForegroundColor",
                        -1
                    )
            } else captionStyle.foregroundColor
        val newCaptionStyle =
            CaptionStyleCompat(
                captionForegroundColor,
                captionBackgroundColor,
                captionStyle.windowColor,
                captionStyle.edgeType,
                captionStyle.edgeColor,
                captionStyle.typeface
            )

        // Applied on every attach, so caption preference changes take effect on the next attach.
        this.playerView?.let {
            it.subtitleView?.setStyle(newCaptionStyle)
            it.subtitleView?.setFractionalTextSize(captionFontSize)
        }
        // Playback is started at the end of every attach that builds a player.
        resume()
    }

    /**
     * Both the view and the player are needed; release nulls only the player, which is enough to
     * make this false.
     */
    override fun isConnected(): Boolean {
        return playerView != null && exoPlayer != null
    }

    /**
     * The base release runs first. Then the QoE session ends, the ads loader is detached and
     * freed, and the player is released and dropped. The flag reaches only the base class; the
     * player here is released either way.
     */
    override fun release(releaseExoPlayer: Boolean) {
        super.release(releaseExoPlayer)
        qoeTracker?.finishSession()
        adsLoader?.setPlayer(null)
        adsLoader?.release()
        adsLoader = null
        exoPlayer?.release()
        exoPlayer?.removeListener(this)
        exoPlayer = null
    }

    /**
     * Switches the shared state to LIVE, rebuilds the source from the stored manifest, clears the
     * selected video track and seeks to the default position. resume() runs only when
     * isPlayRequested is set, which pause() does and seekToTimeShift undoes. With no manifest,
     * only playType changes.
     */
    override fun goLive(context: Context?) {
        state.playType = PlayType.LIVE
        val manifest = state.manifest
        if (manifest != null) {
            loadManifest(manifest, state.currentPlayable)
            selectedVideoTrack = null
            exoPlayer?.seekToDefaultPosition()
            if (isPlayRequested) {
                resume()
            }
            state.currentPlayable?.titleUpdater?.title?.run {}
            // The next-title lookup needs a context; seekTo and the next-catch-up path pass null
            // and skip it.
            if (context != null) {
                state.currentPlayable?.titleUpdater?.getNextTitle(context)
            }
            callback?.onPlayableChanged(state.currentPlayable)
        }
    }

    /**
     * The reporter flags time shift when the position is more than one second before the end: with
     * duration 600000, position 598500 reports true and 599500 reports false.
     */
    override fun seekToTimeShift(position: Long, isTimeShift: Boolean) {
        (reporter as? ChannelReporter)?.switchTstvState(position < getDuration() - 1000)
        // Only this local copy carries the new position; state.manifest keeps its previous value.
        val manifest = state.manifest?.copy(timeShiftPosition = position)
        // Calling pause and then play leaves the player playing. The callback still gets
        // onPauseChanged(true) and then (false), and isPlayRequested ends false.
        pause()
        manifest?.timeShiftPosition?.let {
            exoPlayer?.seekTo(it.toLong())
        }
        exoPlayer?.play()
        isPlayRequested = false
        callback?.onPauseChanged(false)
        // seekTo passes true for moves within time shift, so type, callback and video track change
        // only on entry, as from the next-catch-up path.
        if (!isTimeShift) {
            state.playType = PlayType.TIMESHIFT
            callback?.onPlayableChanged(state.currentPlayable)
            selectedVideoTrack = null
        }
    }

    override fun getCurrentPosition(): Long {
        return exoPlayer?.currentPosition ?: 0L
    }

    /**
     * Before the duration is known, ExoPlayer returns C.TIME_UNSET, a negative value; 0 comes only
     * when no player exists.
     */
    override fun getDuration(): Long {
        return exoPlayer?.duration ?: 0L
    }

    /**
     * isPlayRequested is set here and read by goLive, which resumes only after such a pause.
     */
    override fun pause() {
        exoPlayer?.pause()
        isPlayRequested = true
        callback?.onPauseChanged(true)
    }

    /**
     * Chooses by play type. In LIVE, a seek past the current position is ignored. In TIMESHIFT
     * with duration 600000 and live offset D, a target below 600000 − D stays in time shift, and
     * anything from there on returns to live. Every other case seeks directly.
     */
    override fun seekTo(seek: Int) {
        val currentPosition = getCurrentPosition()
        val duration = getDuration()
        val offset = context.resources.getInteger(R.integer.live_offset)
        when {
            (seek > currentPosition) && state.playType == PlayType.LIVE -> {}
            (seek < duration - offset) && state.playType == PlayType.TIMESHIFT -> {
                seekToTimeShift(seek.toLong(), true)
            }
            (seek >= duration - offset) && state.playType == PlayType.TIMESHIFT -> {
                goLive(null)
                callback?.onLiveResumed()
            }
            else -> {
                // The clamped value only decides the end warning; the player seeks to the raw seek
                // value. abs turns a negative unknown duration into a positive upper bound.
                val newSafePosition = (seek.toLong())
                    .coerceIn(0L, kotlin.math.abs(exoPlayer?.duration ?: 0L))

                val isCatchupPlayerV2 = state.currentPlayable?.isVod == true
                val isMovie = state.currentPlayable?.type == ItemType.MOVIE

                // The warning fires for VOD items that are not movies once the target passes
                // endWarningPositionMs. For example, seeking to 2680000 in a 2700000 ms episode
                // fires it, because the warning sits at 2670000.
                if (newSafePosition >= 0 && isCatchupPlayerV2 && endWarningPositionMs != -1L && newSafePosition > endWarningPositionMs && !isMovie) {
                    callback?.onEndWarningReached()
                }

                exoPlayer?.seekTo(seek.toLong())
            }
        }
    }

    override fun setMuted(isMute: Boolean) {
        exoPlayer?.volume = if (isMute) 0F else 1F
    }

    /**
     * Looks up the group by groupIndex in currentTracks; an index with no group makes the call do
     * nothing.
     */
    override fun selectTrack(track: TrackInfoHolder) {
        val mappedTrackInfo = exoPlayer?.currentTracks
        val mediaTrackGroup: TrackGroup? =
            mappedTrackInfo?.groups?.getOrNull(track.groupIndex)?.mediaTrackGroup
        mediaTrackGroup?.let { group ->
            val availableVideoTracks =
                getVideoTracks()?.filterNotNull()?.let { filterByResolutionLimit(it) } ?: emptyList()

            // A real video track outside the resolution-capped list is ignored, so a user choice
            // cannot exceed the channel's cap.
            if ((track.trackType == C.TRACK_TYPE_VIDEO && !track.isPlaceholder)
                && availableVideoTracks.none {
                    it.trackIndex == track.trackIndex
                }
            ) return@let

            exoPlayer?.run {
                trackSelectionParameters.buildUpon()
                    .run { // setOverrideForType take care to clear previous overrides
                        // A real track overrides its group with just that index, replacing any
                        // earlier override of the same type.
                        if (!track.isPlaceholder) {
                            setOverrideForType(
                                TrackSelectionOverride(
                                    group,
                                    listOf(track.trackIndex)
                                )
                            ).build()
                        } else {
                            // A video placeholder re-allows every capped video index, which
                            // restores adaptive choice within the cap.
                            if (track.trackType == C.TRACK_TYPE_VIDEO) {
                                // Apply tracks from language group too
                                val trackIndicesLanguageGroup =
                                    availableVideoTracks.filterNot { tih -> tih.isPlaceholder }
                                        .map { tih -> tih.trackIndex }
                                setOverrideForType(
                                    TrackSelectionOverride(
                                        group,
                                        trackIndicesLanguageGroup
                                    )
                                ).build()
                            } else {
                                // Disable track language group
                                setOverrideForType(
                                    TrackSelectionOverride(
                                        group,
                                        ImmutableList.of<Int>()
                                    )
                                ).build()
                            }
                        }
                    }.let { parameters ->
                        exoPlayer?.setTrackSelectionParameters(parameters)
                    }
            }
        }
    }

    /**
     * With a player present, the stored manifest is reloaded at once. manifestUi itself is not
     * read, so state.manifest must already hold it. Without a player, only the trailer and
     * catch-up flags are kept for attach.
     */
    override fun loadManifest(manifestUi: ManifestUI, playable: Playable?, type: PlaybackType?) {
        val isTrailer = (type ?: PlaybackType.VOD) == PlaybackType.TRAILER
        if (isConnected()) {

            // Only for the provider value compared here is a MediaInfo built, and it carries the
            // given type. Otherwise info stays null, and prepareMediaSource only swaps the source
            // and keeps the current QoE session. Here a bad manifest URL in createMediaInfo throws
            // out of this call.
            val playbackType = if ("huawei" == SessionData.provider && playable != null) {
                createMediaInfo(playable, type = type, isTrailer)
            } else {
                null
            }

            prepareMediaSource(mediaInfo = playbackType)
        }
        else {
            trailerRequested = isTrailer
            catchUpRequested = (type == PlaybackType.CATCH_UP)
        }
    }

    /**
     * Only ENDED and READY are handled; buffering and idle states are ignored.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_ENDED -> {
                callback?.onPlaybackEnded()
            }

            Player.STATE_READY -> {
                AppLogger.debug("NextCatchUpFlow | ${state.nextCatchUp} - $isFirstPlay")
                // The next-catch-up jump runs once, on the first READY while nextCatchUp and
                // isFirstPlay are both set. Both flags are cleared before jumping.
                if (state.nextCatchUp == true && isFirstPlay) {
                    isFirstPlay = false
                    state.nextCatchUp = false

                    if (state.playType == PlayType.LIVE) {
                        // Seeks back to the programme start: diff = duration − (now − start). With
                        // a 3600000 ms window and a programme that began 600000 ms ago, the target
                        // is 3000000. A negative result becomes 0, as when there is no playable
                        // and start counts as 0.
                        val diffCatchupTime =
                            getDuration() - (System.currentTimeMillis() - (state.currentPlayable?.startTimeMillis() ?: 0L))
                        seekToTimeShift(
                            if (diffCatchupTime >= 0) diffCatchupTime else 0L,
                            false
                        )

                    } else {
                        // Outside LIVE, the jump returns to live instead.
                        goLive(null)
                    }
                }
                PlayerUtils.onPlaybackReady()
                callback?.onPlaybackReady()
                // Duration and position are sent to the callback on the main thread from a
                // coroutine, after READY has been reported.
                GlobalScope.launch {
                    withContext(Dispatchers.Main) {
                        callback?.setDuration(getDuration(), getCurrentPosition())
                    }
                }
            }
        }
    }

    /**
     * Only source updates count. The end warning is set up once per media item. While the duration
     * is unknown, lastMediaItem stays unset, so a later update tries again.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        if (reason == Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE) {

            exoPlayer?.let { player ->
                val currentMediaItem = player.currentMediaItem
                if (currentMediaItem == null || currentMediaItem == lastMediaItem) {
                    return
                }
                val currentDuration: Long = player.duration
                if (currentDuration == C.TIME_UNSET) {
                    return
                }
                lastMediaItem = currentMediaItem
                val isNotLiveNorCatchUp = state.currentPlayable?.isVod == true
                val isMovie = state.currentPlayable?.type == ItemType.MOVIE

                if (isNotLiveNorCatchUp && !isMovie) {
                    // The warning sits 30 s before the end, so a 2700000 ms item gets 2670000.
                    // Items of 30 s or less get no message, but endWarningPositionMs keeps the
                    // non-positive value.
                    endWarningPositionMs = (currentDuration - 30000)
                    if (endWarningPositionMs > 0 && currentDuration > 0) {
                        try {
                            // The message is delivered on the main looper when playback reaches
                            // the position. Because it is kept after delivery, it fires again if
                            // playback passes that point again.
                            exoPlayer?.createMessage(PlayerMessage.Target { _, _ ->
                                callback?.onEndWarningReached()
                            })
                                ?.setLooper(Looper.getMainLooper())
                                ?.setPosition(endWarningPositionMs)
                                ?.setDeleteAfterDelivery(false)
                                ?.send()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the video, audio and subtitle lists from the player's current tracks. Each entry
     * keeps its group index and its index within the group, which selectTrack uses to find it
     * again.
     */
    override fun onTracksChanged(mappedTrackInfo: Tracks) = with(mappedTrackInfo) {
        val videoTracksArrayLanguageGroup = mutableListOf<VideoTrackInfoHolder>()
        val audioTracksArray = mutableListOf<LanguageTrackInfoHolder>()
        val subtitleTracksArray = mutableListOf<LanguageTrackInfoHolder>()
        groups.forEachIndexed { index, trackGroup ->
            val trackType = trackGroup.type
            val mappedTrackGroup = trackGroup.mediaTrackGroup
            // Each inner pass already visits every track of the group, and it runs once per track
            // of this loop. The contains checks and the later distinct() keep repeated holders out
            // of the lists.
            for (trackIndex in 0 until mappedTrackGroup.length) {
                when (trackType) {
                    C.TRACK_TYPE_VIDEO -> {
                        (0 until mappedTrackGroup.length).forEach { realTrackIndex ->
                            val trackFormat = mappedTrackGroup.getFormat(realTrackIndex)
                            val videoTrackInfoHolder =
                                VideoTrackInfoHolder(
                                    trackFormat.bitrate,
                                    trackFormat.width,
                                    trackFormat.height,
                                    trackFormat.frameRate.toInt(),
                                    index,
                                    trackType,
                                    realTrackIndex
                                )

                            if (!videoTracksArrayLanguageGroup.contains(videoTrackInfoHolder)) {
                                videoTracksArrayLanguageGroup.add(videoTrackInfoHolder)
                            }
                        }
                    }
                    C.TRACK_TYPE_AUDIO -> {
                        (0 until mappedTrackGroup.length).forEach { realTrackIndex ->
                            val trackFormat = mappedTrackGroup.getFormat(realTrackIndex)
                            val trackName = trackFormat.language

                            // Audio tracks the device cannot play, or that have no language, are
                            // left out.
                            if (trackGroup.isTrackSupported(realTrackIndex) && trackName != null) {
                                val audioTrackInfoHolder = LanguageTrackInfoHolder(
                                    trackName,
                                    trackFormat.channelCount,
                                    index,
                                    trackType,
                                    realTrackIndex
                                )

                                audioTracksArray.add(audioTrackInfoHolder)
                            }
                        }
                    }
                    C.TRACK_TYPE_TEXT -> {
                        (0 until mappedTrackGroup.length).forEach { realTrackIndex ->

                            val trackFormat = mappedTrackGroup.getFormat(realTrackIndex)
                            // Subtitles without a language are labelled "unknown"; support is not
                            // checked for them.
                            val textTrackInfoHolder = LanguageTrackInfoHolder(
                                trackFormat.language ?: "unknown",
                                null, index, trackType, realTrackIndex
                            )
                            if (!subtitleTracksArray.contains(textTrackInfoHolder)) {
                                subtitleTracksArray.add(textTrackInfoHolder)
                            }
                        }
                    }
                }
            }
        }

        // Sorts higher group index first, then greater height, higher frame rate and higher track
        // index. For example, 1080p50, 1080p25 and 720p50 in one group come out in that order.
        videoTracksArrayLanguageGroup.sortWith { track1, track2 ->

            val trackIndex1 = track1.trackIndex
            val trackIndex2 = track2.trackIndex
            val groupIndex1 = track1.groupIndex
            val groupIndex2 = track2.groupIndex

            when {
                groupIndex1 > -1 && groupIndex2 > -1 && groupIndex1 != groupIndex2 -> groupIndex2.compareTo(
                    groupIndex1
                )

                track1.height != track2.height -> track2.height.compareTo(track1.height)

                track1.frameRate != track2.frameRate -> track2.frameRate.compareTo(track1.frameRate)

                trackIndex1 != trackIndex2 -> trackIndex2.compareTo(trackIndex1)

                else -> track2.height.compareTo(track1.height)
            }
        }

        // The capped list is both what the UI receives and what the override below allows.
        val videoTracksArrayLanguageGroupFilteredIfNeeded = filterByResolutionLimit(videoTracksArrayLanguageGroup)

        try {
            if (videoTracksArrayLanguageGroupFilteredIfNeeded.isNotEmpty()) {
                val videoTrackRealIndices = videoTracksArrayLanguageGroupFilteredIfNeeded.map { it.trackIndex }.toMutableList()
                val resolutionLimit = this@ExoPlayerImpl.resolutionLimit
                val currentKey = "${getChannelId()}|${resolutionLimit ?: -1}"

                val currentIndications = getVideoTracks()?.filterNot { it.isPlaceholder }
                // The override is rebuilt only when the exposed list or the channel/cap key
                // changed since it was last applied.
                val alreadyApplied = currentIndications == videoTracksArrayLanguageGroupFilteredIfNeeded && lastTrackSelectionKey == currentKey

                if (!alreadyApplied) {
                    val trackSelectionParameters = exoPlayer?.trackSelectionParameters
                    val trackSelectionParametersBuilder: TrackSelectionParameters.Builder? =
                        trackSelectionParameters?.buildUpon()

                    // The first entry, from the highest group after sorting, supplies the
                    // TrackGroup. All capped indices are allowed in that group, so adaptive
                    // selection stays within the cap.
                    val selectedTrack = videoTracksArrayLanguageGroupFilteredIfNeeded.firstOrNull()

                    if (trackSelectionParametersBuilder != null && selectedTrack != null) {
                        exoPlayer?.currentTracks?.groups?.getOrNull(selectedTrack.groupIndex)
                            ?.mediaTrackGroup
                            ?.let { trackGroup: TrackGroup ->
                                trackSelectionParametersBuilder.setOverrideForType(
                                    TrackSelectionOverride(trackGroup, videoTrackRealIndices)
                                ).build().let { params ->
                                    exoPlayer?.setTrackSelectionParameters(params)
                                    // The key is recorded only once parameters are set, so a
                                    // failed group lookup is retried on the next track change.
                                    lastTrackSelectionKey = currentKey
                                }
                            }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // One extra video entry follows the real ones: bitrate −1, size 0x0, in the last entry's
        // group at one index past it. With tracks 0..3 in group 2 it gets group 2, index 4; with
        // no tracks it gets group 0, index 0.
        videoTracksArrayLanguageGroupFilteredIfNeeded.add(
            VideoTrackInfoHolder(
                -1,
                0,
                0,
                0,
                videoTracksArrayLanguageGroupFilteredIfNeeded.lastOrNull()?.groupIndex
                    ?: 0,
                C.TRACK_TYPE_VIDEO,
                (videoTracksArrayLanguageGroupFilteredIfNeeded.lastOrNull()?.trackIndex
                    ?: -1) + 1
            )
        )
        // When subtitles exist, an entry with language "no" is appended the same way, one index
        // past the last; with none, no entry is added.
        if (subtitleTracksArray.isNotEmpty()) {
            subtitleTracksArray.add(
                LanguageTrackInfoHolder(
                    "no",
                    null,
                    subtitleTracksArray.last().groupIndex,
                    C.TRACK_TYPE_TEXT,
                    subtitleTracksArray.last().trackIndex + 1
                )
            )
        }

        audioTrackList = audioTracksArray.distinct()
        videoTrackList = videoTracksArrayLanguageGroupFilteredIfNeeded
        subtitleTrackList = subtitleTracksArray

        // Validar reproducción en curso
        selectedVideoTrack?.let { currentPreferredTrack ->
            val maxHeight = resolutionLimit
            // A stored choice taller than the channel cap is dropped, e.g. a 1080 track when the
            // cap is 720; a placeholder choice is kept.
            if (maxHeight != null) {
                val isContraint = if (currentPreferredTrack.isPlaceholder) false else currentPreferredTrack.height > maxHeight
                if (isContraint) {
                    selectedVideoTrack = null
                }
            }
        }

        // Profile languages apply only while nothing of that kind is selected, so a user choice
        // survives later track changes. With no matching language the selection stays null, and
        // the next onTracksChanged tries again.
        if (selectedSubtitleTrack == null) {
            val profileSubtitleLanguage = PrefsHelper.getStringPref(
                "profileSubtitleLanguage",
                null
            )
            val currentSubtitleTrack = subtitleTracksArray.firstOrNull { it.language == profileSubtitleLanguage }
            selectedSubtitleTrack = currentSubtitleTrack
            if (currentSubtitleTrack != null) {
                selectTrack(currentSubtitleTrack)
            }
        }

        if (selectedAudioTrack == null) {
            val profileAudioLanguage = PrefsHelper.getStringPref(
                "profileAudioLanguage",
                null
            )
            val currentAudioTrack = audioTracksArray.firstOrNull { it.language == profileAudioLanguage }
            if (currentAudioTrack != null) {
                selectTrack(currentAudioTrack)
            }
            selectedAudioTrack = currentAudioTrack
        }
    }

    /**
     * Errors are only printed; nothing is passed to the callback.
     */
    override fun onPlayerError(error: PlaybackException) {
        error.printStackTrace()
    }

    /**
     * Every invalid heartbeat posts the same global error; the exception itself is not used.
     */
    override fun onInvalidHeartbeat(exception: Exception) {
        GlobalState.postError(ErrorItemUI(InvalidHeartbeatErrorUI.ERROR_CODE))
    }

    /**
     * Maximum video height for the current channel: 576 for ids in sdChannelIds, 720 for ids in
     * hdChannelIds, and null, meaning no cap, otherwise. An id in both sets gets 576. A
     * channelRepository that is not a ChannelRepositoryImpl throws ClassCastException.
     */
    val resolutionLimit: Int? get() {
        val channelId = getChannelId() ?: return null
        val intAllowedSet = (channelRepository as ChannelRepositoryImpl).sdChannelIds
        val hdAllowedSet = (channelRepository as ChannelRepositoryImpl).hdChannelIds

        return when(channelId) {
            in intAllowedSet -> 576
            in hdAllowedSet -> 720
            else -> null
        }
    }

    /**
     * The id comes from channelAndProperties first, then from the playable's channelId, then from
     * its channel.
     */
    private fun getChannelId(): String? {
        val state = state
        return state.channelAndProperties?.channel?.id ?: state.currentPlayable?.channelId ?: state.currentPlayable?.channel?.id
    }

    /**
     * Uses the trigger's DRM scheme, defaulting to C.WIDEVINE_UUID, with a single session. Key
     * requests go to licenseURL over OkHttp, but with forceDefaultLicenseUrl false a license URL
     * carried by the content's own request wins. Only the Widevine scheme adds the device type,
     * SessionData cookie and custom data headers.
     */
    private fun buildDrmSessionManager(trigger: GetLicenseTrigger): DefaultDrmSessionManager {
        val playerUUID: UUID = trigger.uuid ?: C.WIDEVINE_UUID

        val httpDataSourceFactory = OkHttpDataSource.Factory(okHttpClient!!)

        val drmCallback =
            HttpMediaDrmCallback(trigger.licenseURL, false, httpDataSourceFactory).apply {
                if (playerUUID == C.WIDEVINE_UUID) {
                    val headers = mapOf(
                        ("CADeviceType" to "Widevine OTT Client"),
                        "Cookie" to "JSESSIONID=${SessionData.jSessionId} ; CSESSIONID=${SessionData.cSessionId}",
                        ("AcquireLicense.CustomData" to trigger.customData)
                    )
                    for ((key, value) in headers) {
                        setKeyRequestProperty(key, value as String)
                    }
                }
            }
        return DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(
                playerUUID, FrameworkMediaDrm.DEFAULT_PROVIDER
            ).setMultiSession(false)
            .build(drmCallback)
    }

    /**
     * A DRM manager is built only when the manifest carries drmInfo. Downloads get a ClearKey
     * manager whose fixed key response is the bytes of drmInfo.licenseURL; streams get
     * buildDrmSessionManager. An unsupported scheme is printed and leaves playback without DRM.
     */
    private fun buildMediaSource(): MediaSource {
        val drmSessionManager = try {
            state.manifest?.drmInfo?.let { drmInfo ->
                if (state.manifest?.isDownload == true) {
                    LocalMediaDrmCallback(drmInfo.licenseURL.toByteArray()).run {
                        DefaultDrmSessionManager.Builder()
                            .setUuidAndExoMediaDrmProvider(
                                C.CLEARKEY_UUID,
                                FrameworkMediaDrm.DEFAULT_PROVIDER
                            )
                            .build(this)
                    }
                } else {
                    buildDrmSessionManager(drmInfo)
                }
            }
        } catch (exception: UnsupportedDrmException) {
            null.also {
                exception.printStackTrace()
            }
        }

        // Downloads are rebuilt from their DownloadRequest over the shared read-only cache. The
        // request must be set, or !! throws.
        val mediaSource = if (state.manifest?.isDownload == true) {
            val downloadRequest: DownloadRequest = state.manifest?.downloadRequest!!
            // The shared cache factory is created once, under a lock on DownloadManagerHolder. With no
            // cache it stays null and is tried again on the next call, and the !! below then
            // throws. It has no write sink, so it only reads, and it falls back to upstream on
            // cache errors.
            val dataSourceFactory = synchronized(DownloadManagerHolder) {
                if (DownloadManagerHolder.cacheDataSourceFactory == null) {
                    val applicationContext = context.applicationContext
                    val httpDataSourceFactory: HttpDataSource.Factory = DownloadManagerHolder.getHttpDataSourceFactory()
                    val upstreamFactory = DefaultDataSource.Factory(applicationContext, httpDataSourceFactory)
                    val cache: Cache? = DownloadManagerHolder.getDownloadCache(applicationContext)
                    var cacheFactory: CacheDataSource.Factory? = null
                    if (cache != null) {
                        cacheFactory = CacheDataSource.Factory()
                            .setCache(cache)
                            .setUpstreamDataSourceFactory(upstreamFactory)
                            .setCacheWriteDataSinkFactory(null)
                            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                    }
                    DownloadManagerHolder.cacheDataSourceFactory = cacheFactory
                }
                DownloadManagerHolder.cacheDataSourceFactory
            }

            DownloadHelper.createMediaSource(
                /* downloadRequest = */ downloadRequest,
                /* dataSourceFactory = */ dataSourceFactory!!,
                /* drmSessionManager = */ drmSessionManager
            )
        } else {
            // The provider is stored on the shared factory, so it stays in effect for later items
            // until another DRM item replaces it.
            if (state.manifest?.drmInfo != null) {
                if (drmSessionManager != null) {
                    mediaSourceFactory.setDrmSessionManagerProvider { drmSessionManager }
                }
            }

            // Target live offset: 3000 ms for CMAF, otherwise the live_offset resource, the same
            // value seekTo uses.
            val targetTimeLiveTagOffset = if (state.manifest?.isCMAF == true) {
                3000L
            } else {
                context.resources.getInteger(R.integer.live_offset).toLong()
            }

            // Only HLS gets the M3U8 type; any other format is loaded as DASH.
            val format = if (state.manifest?.formatType == FormatType.HLS) {
                MimeTypes.APPLICATION_M3U8
            } else {
                MimeTypes.APPLICATION_MPD
            }

            val mediaItemBuilder = MediaItem.Builder()
                .setUri(state.manifest?.url)
                .setMimeType(format)

            mediaItemBuilder.setLiveConfiguration(
                MediaItem.LiveConfiguration.Builder()
                    .setTargetOffsetMs(targetTimeLiveTagOffset)
                    .build()
            )

            // An ad tag URL makes the factory call the ads-loader lambda set up in attach.
            if (state.manifest?.adUrl != null) {
                mediaItemBuilder.setAdsConfiguration(
                    MediaItem.AdsConfiguration.Builder(
                        Uri.parse(state.manifest?.adUrl)
                    ).build()
                )
            }
            mediaSourceFactory.createMediaSource(mediaItemBuilder.build())
        }
        return mediaSource
    }

    /**
     * Builds the analytics description. The type comes first from the argument, then TRAILER if
     * either trailer flag is set, then the item type mapped to VOD or LIVE_TV, and VOD otherwise.
     * For example, a PROGRAM with no flags gives LIVE_TV.
     */
    private fun createMediaInfo(playable: Playable, type: PlaybackType?, isTrailer: Boolean?): MediaInfo {

        val mappedType = when (playable.type) {
            ItemType.MOVIE, ItemType.SERIES, ItemType.SEASON, ItemType.EPISODE, ItemType.TRAILER -> PlaybackType.VOD
            ItemType.CHANNEL, ItemType.PROGRAM -> PlaybackType.LIVE_TV
            else -> null
        }
        // For a season, the target episode's id is reported, falling back to the season's own id.
        val programId = (if (playable.type == ItemType.SEASON) playable.targetEpisode?.id
        else playable.id)
            ?: playable.id


        val programName = playable.name

        val playbackType = type
            ?: if (isTrailer == true || trailerRequested == true) {
                PlaybackType.TRAILER
            } else {
                mappedType ?: PlaybackType.VOD
            }
        val streamSource = state.manifest?.url

        // The manifest host becomes manifestDomain. A missing or malformed manifest URL makes
        // URL() throw, which prepareMediaSource catches.
        val serviceAppType = URL(streamSource).host

        val genre = playable.genres?.joinToString(",")
        val channelName = playable.channel?.name

        val channelId = playable.channelId ?: playable.channel?.id
        // Season, episode and episode name fall back to the target episode when the playable has
        // none.
        val seasonsNumbers = playable.seasonNumber ?: playable.targetEpisode?.seasonNumber
        val episodesNumbers = playable.episodeNumber ?: playable.targetEpisode?.episodeNumber
        val episodeName = playable.subtitle ?: playable.targetEpisode?.name

        return MediaInfo().apply {
            this.mediaId = programId
            this.title = programName
            this.playbackType = playbackType
            this.manifestDomain = serviceAppType
            this.genres = genre
            this.channel = channelName
            this.channelId = channelId
            this.season = seasonsNumbers
            this.episode = episodesNumbers
            this.episodeTitle = episodeName
        }
    }

    /**
     * Keeps tracks with a height from 1 up to the cap: with cap 720, heights 1080, 720 and 480
     * give 720 and 480. With no cap, or when nothing fits, a copy of the whole list is returned.
     * The result is therefore empty only for empty input, and it is always a new mutable list.
     */
    private fun filterByResolutionLimit(list: List<VideoTrackInfoHolder>): ArrayList<VideoTrackInfoHolder> {
        val resolutionLimit = this.resolutionLimit ?: return ArrayList(list)
        val filtered = list.filter { trackInfo ->
            trackInfo.height in 1..resolutionLimit
        }

        return if (filtered.isEmpty()) {
            ArrayList(list)
        } else {
            ArrayList(filtered)
        }
    }
}
