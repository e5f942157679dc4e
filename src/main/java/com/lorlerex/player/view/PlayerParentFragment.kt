/*
 * Hosts one PlayerFragment child and acts as its PlaybackController, turning player callbacks such
 * as playable changes, pause and resume, stop, completion and seeks into PlayerViewModel uiState
 * updates. Those callbacks also show or hide the Compose overlays: controls, app bar, settings
 * panel, multiview drawer, lock screen, info panel and dialogs. The controls auto-hide through
 * hideHandler posting hideRunnable after controlsTimeout; most interactions re-arm that timer, and
 * pausing cancels it. controlOption records which overlay is open and drives back-press handling.
 * viewModel is set in onCreate and binding in onCreateView, and most methods dereference both, so
 * they are only usable while the view exists. A DisplayManager listener stops playback with an
 * error whenever more than one display is present.
 */
package com.lorlerex.player.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.UnstableApi
import androidx.navigation.fragment.findNavController
import accessibility.SwitchableAccessibilityDelegate
import config.AppConfig
import cy.com.cyta.cytavisiongo.databinding.FragmentPlayerBinding
import dialog.DialogState
import dialog.DialogTypes
import dialog.AppDialog
import app.injection.MultiViewModelFactory
import listeners.PlayerVisibilityListener
import logging.AppLogger
import app.prefs.PrefsHelper
import app.crash.GlobalState
import ui.fadeView
import zapping.ZappingHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.ZonedDateTime
import com.lorlerex.api.utils.clearLoadingFlow
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.ErrorTypeUI
import com.lorlerex.common.exoplayer.PlaybackController
import com.lorlerex.common.extensions.addBackPressHandler
import com.lorlerex.common.extensions.animateVisibility
import com.lorlerex.common.extensions.endOfDay
import com.lorlerex.common.extensions.isHuaweiBrand
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.isHuaweiModel
import com.lorlerex.common.extensions.isNetworkConnected
import com.lorlerex.common.extensions.loadPlayableImage
import com.lorlerex.common.extensions.navigateAndClearStack
import com.lorlerex.common.extensions.replaceDelayedCallback
import com.lorlerex.common.extensions.showSystemBars
import com.lorlerex.common.extensions.startOfDay
import com.lorlerex.api.repositoriesimpl.ErrorMessageMapper
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.ui.MiniEpgUI
import com.lorlerex.common.repositories.requestStreamWithLock
import com.lorlerex.common.repositories.VideoRepository
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogIcon
import com.lorlerex.common.ui.composables.appdialog.DialogInputItem
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.MessageType
import com.lorlerex.common.ui.composables.appdialog.SingleInputDialogType
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import com.lorlerex.player.JsMessageBridge
import com.lorlerex.player.PlayerFragment
import com.lorlerex.player.ThumbnailPrefetcher
import com.lorlerex.player.view.composables.mobile.ControlOption
import com.lorlerex.player.view.composables.mobile.OptionType
import com.lorlerex.player.zapping.ChannelZappingHelper
import com.lorlerex.player.zapping.PlaybillZappingHelper
import cy.com.cyta.cytavisiongo.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements DisplayListener so the three display callbacks at the end can all route into
 * checkExternalDisplay.
 */
@Suppress("DEPRECATION")
@UnstableApi
class PlayerParentFragment : BaseFragment(), PlaybackController,
    PlayerVisibilityListener, DisplayManager.DisplayListener {

    /**
     * Injected before onCreate, where it builds PlayerViewModel; nothing else reads it.
     */
    @Inject
    lateinit var factory: MultiViewModelFactory
    /**
     * Created in onViewCreated only when preview thumbnails are enabled; onDestroyView clears its
     * memory and disk caches.
     */
    var imageLoader: ThumbnailPrefetcher? = null

    /**
     * Assigned and registered in onViewCreated, unregistered in onDestroyView;
     * checkExternalDisplay reads its display list.
     */
    private lateinit var mDisplayManager: DisplayManager
    /**
     * Built eagerly with player id 0 and multiview off, so its arguments exist before
     * onViewCreated places it into R.id.fragPlayer.
     */
    val playerFragment = PlayerFragment().apply {
        arguments = Bundle().apply {
            putInt("playerId", 0)
            putBoolean("isMultiview", false)
        }
    }
    /**
     * Picked in onViewCreated by the device-brand check; play() only does work when it is a
     * ChannelZappingHelper.
     */
    private lateinit var zappingHelper: ZappingHelper
    lateinit var viewModel: PlayerViewModel

    /**
     * Main-looper handler for the controls' auto-hide; callers re-arm it with
     * replaceDelayedCallback and cancel it with removeCallbacksAndMessages(null).
     */
    private val hideHandler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { hideControls() }
    /**
     * Separate handler so the lock overlay's timeout never cancels or replaces the controls'
     * timeout.
     */
    private val lockHandler = Handler(Looper.getMainLooper())
    /**
     * Hides the lock overlay; scheduled by onSingleTap, handleBackPress and setControlsLocked.
     */
    private val lockRunnable = Runnable {
        uiState.isLockUiVisible.value = false
        // The safe call matters because lockHandler callbacks are not removed in onDestroyView, so
        // this can run after binding has been set to null.
        binding?.cvLockedUi.fadeView(false)
    }

    /**
     * Converts the configured seconds to milliseconds on first use; for example, an EPG_TIMEOUT of
     * 5 gives 5000 ms.
     */
    private val controlsTimeout by lazy {
        TimeUnit.SECONDS.toMillis(AppConfig.EPG_TIMEOUT.toLong())
    }
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: FragmentPlayerBinding? = null
    /** The activity's app bar (BaseFragment's appBarComposeView), for the player's helpers. */
    val appBarCV: ComposeView? get() = appBarComposeView
    /**
     * Re-reads viewModel.uiState.value on every access, so it always reflects the state object the
     * view model currently holds; it needs viewModel to be initialised.
     */
    val uiState: PlayerUiState
        inline get() = viewModel.uiState.value
    /**
     * Starts true and is kept in step by setFragmentVisible and hideControls; onSingleTap uses it
     * to decide whether a tap hides or shows the controls.
     */
    private var controlsVisible = true
    var webView: WebView? = null
    var controlOption: ControlOption? = null
    /**
     * Toggled by setControlsLocked; while true, taps only reveal the lock overlay.
     */
    var isLocked = false
    var isFirstLoad = false
    /**
     * Set by onPlayableChanged and cleared by onSkipOutroDisplay, so the pop-up is shown at most
     * once per playable change.
     */
    private var playableChanged = false
    /**
     * True while the settings panel opened by showOptionPanel is up; hideOptionsPanel and
     * hideOverlays reset it.
     */
    var isOverlayShown = false

    /**
     * The binding!! fails fast when the view is gone. The app bar is hidden first, and the
     * orientation is only requested when the "isTablet" preference is false, which is also its
     * default.
     */
    fun setScreenOrientation(orientation: Int) {
        binding!!
        appBarCV.fadeView(false)
        if (!PrefsHelper.getPrefs().getBoolean("isTablet", false)) {
            requireActivity().requestedOrientation = orientation
        }
    }

    /**
     * Records the channel before classifying, so the PIN dialog or geo-block handling can find
     * which channel raised the error.
     */
    fun onEpgError(error: ErrorItemUI, channelId: String?) {
        uiState.selectedChannelId.value = channelId
        when (viewModel.errorRepository.classifyError(error)) {
            is ErrorTypeUI.Locked -> showParentalPinDialog(error)
            is ErrorTypeUI.GeoBlock -> lifecycleScope.launch { viewModel.handleGeoBlock(channelId, error) }
            else -> handleError(error)
        }
    }

    val currentPlayable: Playable?
        get() = viewModel.videoRepository.currentPlayable

    /**
     * Rebuilds the audio, subtitle and quality options from the prepared media.
     */
    override fun prepare() {
        playerFragment.buildTrackOptions()
    }

    /**
     * Refreshes the current programmes only for channel zapping; with the playbill helper this
     * does nothing.
     */
    override fun play() {
        (zappingHelper as? ChannelZappingHelper)?.updateNowProgramsIfNeeded()
    }

    /**
     * The paused flag is written before setFragmentVisible runs. setFragmentVisible skips
     * re-arming the hide timer while paused, so the controls stay up for as long as playback is
     * paused. Resuming restarts the position updates and the auto-hide countdown.
     */
    override fun onVideoStateChanged(isPaused: Boolean) {
        lifecycleScope.launch { viewModel.updateVideoState(isPaused) }
        uiState.isPlayerPaused.value = isPaused
        if (isPaused) {
            hideHandler.removeCallbacksAndMessages(null)
            setFragmentVisible(true)
        } else {
            playerFragment.startPlaybackUpdates()
            hideHandler.replaceDelayedCallback(hideRunnable, controlsTimeout)
        }
    }

    /**
     * Keeps the position updates running while paused, so the UI still tracks the player.
     */
    override fun pause() {
        playerFragment.startPlaybackUpdates()
    }

    /**
     * Shows the pop-up only when no ad is playing, the playable changed since the last call and
     * the fullscreen flag is off.
     */
    override fun onSkipOutroDisplay() {
        val binding = binding!!
        if (!playerFragment.isPlayingAd() && playableChanged && !isFullscreenEnabled()) {
            playableChanged = false

            lifecycleScope.launch(Dispatchers.Main) {
                binding.composePopUp.isVisible = true
            }
        }
    }

    /**
     * Clears the current ad and requests the secondary one. The poster or navigate-up branch runs
     * only if advertisementWrapper is still null right after fetchAdvertisement returns.
     */
    override fun stop() {
        hideControls()
        uiState.advertisementWrapper.value = null
        viewModel.fetchAdvertisement(AppConfig.adConfigSecondary)
        if (uiState.advertisementWrapper.value == null) {
            val binding = binding!!
            binding.imgPoster.apply {
                val isFullscreenRequested = isFullscreenEnabled()
                // With the fullscreen flag set, the poster fades in over 500 ms with the
                // playable's background image. Otherwise the screen navigates up and the poster
                // fades out over 250 ms.
                if (isFullscreenRequested) {
                    loadPlayableImage(uiState.playable.value?.backgroundImage)
                    animateVisibility(true, 500L)
                } else {
                    findNavController().navigateUp()
                    animateVisibility(false, 250L)
                }
            }
        }
    }

    /**
     * Devices that pass the device-brand check use the older GeneralDialogFragment, with
     * PlayerNavDirections handling its buttons. All other devices post a global AppDialog in which
     * "yes" closes the dialog and "no" leaves the player.
     */
    fun showNoAvailableEpisodeMessage() {
        // Forces portrait only on phones that fail the manufacturer check.
        if (!PrefsHelper.getPrefs().getBoolean("isTablet", false) && !isHuaweiManufacturer()) {
            setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
        }
        if (isHuaweiBrand()) {
            val dialog = GeneralDialogFragment()
            dialog.setDataAndListener(
                DialogState(
                    DialogTypes.CONFIRMATION,
                    getString(R.string.gen_warning),
                    getString(R.string.gen_no_more_episodes),
                    getString(R.string.gen_yes),
                    getString(R.string.gen_no),
                    false,
                    R.drawable.ic_info_circle
                ),
                PlayerNavDirections(this)
            )
            dialog.show(childFragmentManager, GeneralDialogFragment::class.java.simpleName)
            return
        }
        GlobalState.appDialogState.value = AppDialog(
            MessageType,
            DialogTitle(getString(R.string.gen_warning)),
            DialogText(getString(R.string.gen_no_more_episodes)),
            positiveButton = DialogButton(
                text = getString(R.string.gen_yes)
            ),
            negativeButton = DialogButton(
                text = getString(R.string.gen_no)
            ),
            onPositiveClick = ::closeDialog,
            onNegativeClick = { findNavController().navigateUp() }
        )
    }

    /**
     * Holding off the timer re-arm while scrubbing leaves the drag to drive the controls'
     * visibility.
     */
    fun seekInPlayback(forward: Boolean) {
        if (!playerFragment.videoPlayer.isScrubbing) {
            hideHandler.replaceDelayedCallback(hideRunnable, controlsTimeout)
        }
        // Worked example: if seek_offset_ms were 10000 and the synced position 60000, a forward
        // seek lands at 70000 and a backward one at 50000.
        val offsetInMillis = if (forward) {
            resources.getInteger(R.integer.seek_offset_ms).toLong()
        } else {
            -resources.getInteger(R.integer.seek_offset_ms).toLong()
        }
        val position = playerFragment.syncSeekPosition() + offsetInMillis
        playerFragment.videoPlayer.seekTo(position)
    }

    /**
     * Central handler for a new item. It resets the next-episode pop-up, publishes the playable
     * and rebuilds track options. It then restarts the hide timer, refreshes the mini EPG, the
     * cached channel and the polls, and reports whether bookmarks need checking.
     */
    override fun onPlayableChanged(playable: Playable?) {
        AppLogger.log("Blackout: onPlayableChanged - ${playable?.name} - ${playable?.channel?.name}")
        resetNextEpisodePopUp()
        uiState.playable.value = playable
        if (isHuaweiModel() && playable != null && playable.type == ItemType.EPISODE) {
            playable.getSeasonEpisodeNumberText(requireContext())
            playable.subtitle
        }
        // Preview thumbnails are only set up for VOD items, and only when the feature is enabled.
        if (AppConfig.previewThumbnailsEnabled && playable != null && playable.isVod) {
            lifecycleScope.launch {
                setSourceOfPreviewThumbnailHelper(this@PlayerParentFragment)
            }
        }
        playerFragment.buildTrackOptions()
        hideHandler.replaceDelayedCallback(hideRunnable, controlsTimeout)
        // The mini EPG is only fetched for non-VOD play types.
        if (playerFragment.playType != PlayType.VOD && playable != null) {
            lifecycleScope.launch { viewModel.fetchMiniEpg(playable) }
        }
        // Asks the episode UI to pick its season again for the new playable.
        uiState.shouldInitializeSelectedSeason.value = true
        uiState.cachedChannel.value = viewModel.videoRepository.channelAndProperties
        loadPolls(viewModel.videoRepository.channelAndProperties?.id)
        // Consumed by onSkipOutroDisplay.
        playableChanged = true
        // Gives -1 when the playing channel is not in channelsList.
        uiState.playingNowChannelCurrentIndex.value =
            uiState.channelsList.indexOfFirst { (it as ChannelSimple?)?.id == currentPlayable?.channelId }
        // Sends checkForBookmark as true only for LIVE or TIMESHIFT play types, for whoever
        // listens on the "sendData" result key.
        val isLive = viewModel.videoRepository.playType in listOf(PlayType.LIVE, PlayType.TIMESHIFT)
        setFragmentResult("sendData", bundleOf("checkForBookmark" to isLive))
    }

    override fun setPlayable(playable: Playable?) = onPlayableChanged(playable)

    /** The player calls this (with false) once it has started playing: the screen takes the player's own paused flag. */
    override fun setPlayWhenReady(playWhenReady: Boolean) {
        uiState.isPlayerPaused.value = playerFragment.videoPlayer.playbackPaused
    }

    override fun skipNext() = playNextEpisodeInternal()

    override fun release() = playerFragment.videoPlayer.releasePlayer(true)

    /**
     * Shows the controls unless an ad is playing, the pop-up is visible or an overlay option is
     * open. On pages 3 or 4 the controls view is faded out instead.
     */
    override fun setRepeat(isRecentlyWatched: Boolean) {
        val binding = binding!!
        val shouldShowPopUp = GlobalState.pageNumberLiveData.value in listOf(4, 3)

        if (playerFragment.isPlayingAd()) return

        if (!binding.composePopUp.isVisible && controlOption == null) {
            hideOptionsPanel()

            if (!playerFragment.isPlayingAd() && !binding.composePopUp.isVisible) {
                val playable = uiState.playable.value
                if (playable != null) {
                    val endTime = playable.endTime
                    // For a PROGRAM that has already ended, on devices passing the manufacturer
                    // check, programmes are fetched from the playable's start, or else the start
                    // of today, up to the end of today.
                    if (endTime != null && endTime.isBefore(ZonedDateTime.now())
                        && playable.type == ItemType.PROGRAM && isHuaweiManufacturer()
                    ) {
                        lifecycleScope.launch {
                            viewModel.fetchChannelsProgram(
                                uiState.playable.value?.startTime ?: ZonedDateTime.now().startOfDay(),
                                ZonedDateTime.now().endOfDay()
                            )
                        }
                    }
                }

                binding.cvControlsScreen.fadeView(!shouldShowPopUp)
                // The app bar shows when skip-intro is unavailable, or when it is available and
                // the user has toggled the bar on.
                appBarCV.fadeView(
                    !uiState.isSkipIntroAvailable.value ||
                        uiState.isSkipIntroAvailable.value && uiState.isAppBarVisible.value
                )
                controlsVisible = true

                // No auto-hide for recently-watched items or while skip-intro is offered; the
                // context check avoids running after detach.
                if (context != null && !isRecentlyWatched && !uiState.isSkipIntroAvailable.value) {
                    hideHandler.replaceDelayedCallback(hideRunnable, controlsTimeout)
                }
                AppLogger.log("Show controls")
            }
        }
    }


    /**
     * Refreshes the cached channel, then bails out if the channel forbids time-shift. Missing
     * channel properties count as supporting it.
     */
    override fun seekTo(seekTime: Long) {
        uiState.cachedChannel.value = viewModel.videoRepository.channelAndProperties
        val isTimeShiftAvailable = viewModel.videoRepository.channelAndProperties?.properties?.supportsTstv ?: true
        if (!isTimeShiftAvailable) return

        // Worked example: a stored duration of 0 with a player duration of 3600000 gives false, so
        // 3600000 and the player are copied into uiState. With both at 0 the result is true and
        // nothing is copied.
        val isTimeShiftMode = uiState.duration.value > 0L || uiState.duration.value == playerFragment.videoPlayer.getDuration()
        if (isTimeShiftMode.not()) {
            uiState.duration.value = playerFragment.videoPlayer.getDuration()
            uiState.player.value = playerFragment.videoPlayer
        }

        // The player's last position is passed to the learning action together with the requested
        // seek time.
        val startDate = playerFragment.lastPosition

        viewModel.executeLearningActionIfNeeded(seekTime, startDate)
    }

    /**
     * Fades the poster out first so it does not cover the next episode while it loads.
     */
    fun playNextEpisodeInternal() {
        if (binding!!.imgPoster.isVisible) binding!!.imgPoster.animateVisibility(false, 250L)
        lifecycleScope.launch {
            viewModel.playNextEpisode()
        }
    }

    /**
     * The flag is cleared from a coroutine, so it changes after the current call returns rather
     * than immediately.
     */
    fun resetNextEpisodePopUp() {
        lifecycleScope.launch {
            uiState.isNextEpisodePopUpVisible.value = false
        }
    }

    fun stopMultiviewChannels() {
        viewModel.videoRepository.releaseAllExoPlayers()
    }

    /**
     * Clears any previous error text, then posts a four-digit PIN dialog. OK is enabled only once
     * exactly four characters are entered: "123" keeps it disabled, "1234" enables it.
     */
    fun showParentalPinDialog(error: ErrorItemUI) {
        uiState.dialogError.value = null
        val pin = mutableStateOf("")
        val passwordData = DialogInputItem(
            text = pin,
            placeHolder = getString(R.string.gen_parental_pin),
            isPinCode = true,
            maxLength = 4,
        )

        val isPinCorrect = mutableStateOf(false)
        GlobalState.appDialogState.value = AppDialog(
            SingleInputDialogType(passwordData) {
                isPinCorrect.value = pin.value.length == 4
            },
            title = DialogTitle(
                text = getString(R.string.gen_locked),
                textAlign = TextAlign.Center
            ),
            message = DialogText(
                text = (viewModel.errorRepository as ErrorMessageMapper).toErrorMessage(error),
            ),
            errorText = uiState.dialogError,
            icon = DialogIcon(R.drawable.ic_baseline_lock_24),
            positiveButton = DialogButton(
                text = getString(R.string.gen_ok),
                isEnabled = isPinCorrect,
            ),
            negativeButton = DialogButton(
                text = getString(R.string.gen_cancel),
            ),
            onPositiveClick = { viewModel.unlockWithParentalPin(pin.value, error) { GlobalState.appDialogState.value = null } },
            onNegativeClick = { closeDialog() }
        )
    }

    /**
     * More than one display reports an error, then releases every player. The try block keeps the
     * release running even if handleError throws.
     */
    private fun checkExternalDisplay() {
        if (mDisplayManager.displays.size > 1) {
            try {
                handleError(Throwable(getString(R.string.Android_110)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            viewModel.videoRepository.releaseAllExoPlayers()
        }
    }

    override fun onDoubleTap() {
    }

    /**
     * When skip-intro is offered, a tap first toggles the app bar. If unlocked and no info panel
     * is open, a tap hides visible controls, or else shows them and slides away an open multiview
     * drawer. If locked, the first tap reveals the lock overlay and schedules it to hide.
     */
    override fun onSingleTap(showSystemUi: Boolean) {
        if (uiState.isSkipIntroAvailable.value) {
            uiState.isAppBarVisible.value = !uiState.isAppBarVisible.value
            appBarCV.fadeView(uiState.isAppBarVisible.value)
        }
        if (!isLocked) {
            uiState.isLockUiVisible.value = false
            if (!uiState.isInfoDialogVisible.value) {
                if (controlsVisible) {
                    hideControls()
                    return
                }
                if (!isLocked) {
                    setFragmentVisible(showSystemUi)
                    if (binding!!.multiviewChannelsCV.isVisible) {
                        setEpgVisible(false, true)
                        return
                    }
                }
            }
        } else if (!uiState.isLockUiVisible.value) {
            uiState.isLockUiVisible.value = true
            binding!!.cvLockedUi.fadeView(true)
            lockHandler.replaceDelayedCallback(lockRunnable, controlsTimeout)
        }
    }

    /**
     * The completion handling runs in the view model on lifecycleScope.
     */
    override fun onCompletion() {
        lifecycleScope.launch {
            viewModel.onPlaybackCompleted()
        }
    }

    /** Opens the info panel of the playing item with its details (INFO control, info key). */
    fun openInfo() {
        // Opens the panel first, then fills in the details from a coroutine.
        onInfoButtonClick()
        lifecycleScope.launch { showInfoDetails() }
    }

    /**
     * Hides the controls and marks INFO as the open option, so back presses close overlays instead
     * of leaving.
     */
    fun onInfoButtonClick() {
        hideControls()
        controlOption = ControlOption.INFO
        lifecycleScope.launch {
            uiState.isInfoDialogVisible.value = true
        }
    }

    /**
     * Registered in onAttach. With no open option it leaves the player. With LOCK it only re-shows
     * the lock overlay, so back never exits a locked screen. Any other option closes every
     * overlay.
     */
    fun handleBackPress() {
        val option = controlOption
        if (option == null) {
            findNavController().navigateUp()
            return
        }
        if (option == ControlOption.LOCK) {
            if (!uiState.isLockUiVisible.value) {
                uiState.isLockUiVisible.value = true
                binding!!.cvLockedUi.fadeView(true)
                lockHandler.replaceDelayedCallback(lockRunnable, controlsTimeout)
            }
            return
        }
        hideOverlays()
    }

    /**
     * A locked error shows the PIN dialog and clears the player. A wrong PIN only updates the open
     * dialog's error text. Everything else goes to the generic error handling.
     */
    fun handlePlayerError(error: ErrorItemUI) {
        when (viewModel.errorRepository.classifyError(error)) {
            is ErrorTypeUI.Locked -> {
                showParentalPinDialog(error)
                playerFragment.videoPlayer.clearPlayer()
            }
            is ErrorTypeUI.WrongPin -> uiState.dialogError.value = (viewModel.errorRepository as ErrorMessageMapper).toErrorMessage(error)
            else -> handleError(error)
        }
    }

    /**
     * Switches to VOD and queues the current item's ad slots. The stream is requested for
     * previousPlayable, and PlayerActionCallback receives both items. With no previous item, only
     * the play type and ad queue change.
     */
    suspend fun playVod(previousPlayable: Playable?, currentPlayable: Playable) {
        viewModel.setPlayType(PlayType.VOD)
        viewModel.videoRepository.queuedItems = currentPlayable.adSlots
        if (previousPlayable != null) {
            viewModel.videoRepository.requestStreamWithLock(
                previousPlayable,
                VideoRepository.defaultCheckLock,
                null,
                null,
                0,
                PlayerActionCallback(previousPlayable, currentPlayable, this)
            )
        }
    }

    fun loadPolls(channelId: String?) {
        val pollsWebView = binding!!.pollsWebView
        // the polls view is kept hidden, so the page below is never loaded
        pollsWebView.isVisible = false
        if (pollsWebView.isVisible && channelId != null) {
            pollsWebView.webViewClient = PlayerWebViewClient2(this)
            pollsWebView.setInitialScale(100)
            configureWebView(
                pollsWebView,
                "https://media.example/tv/polls/client/#/" + channelId + "/" +
                    PrefsHelper.getStringPref("appLanguage", null) + "/AndroidTV/" + GlobalState.userId
            )
        }
    }

    /**
     * Makes the page transparent over the player, turns on JavaScript and DOM storage, and exposes
     * a JsMessageBridge named "Android" that holds this fragment. It then loads the URL.
     */
    fun configureWebView(webView: WebView, url: String) {
        webView.apply {
            setBackgroundColor(Color.TRANSPARENT)
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.setNeedInitialFocus(false)
            addJavascriptInterface(JsMessageBridge().apply {
                parentFragment = this@PlayerParentFragment
            }, "Android")
            loadUrl(url)
        }
    }

    /**
     * Devices passing the manufacturer check hide the episode list at once. Others slide it off to
     * the left and animate the player, the controls and the app bar back to full width.
     */
    fun resetSlidePositions() {
        val binding = binding!!
        binding.run {
            val isHuawei = isHuaweiManufacturer()
            when {
                isHuawei -> {
                    allEpisodesComposeView.isGone = true
                    uiState.isEpisodeListVisible.value = false
                }

                else -> {
                    slideView(allEpisodesComposeView)
                    animateConstraintWidth(fragPlayer, 1f)
                    animateConstraintWidth(cvControlsScreen, 1f)
                    appBarCV?.let { animateConstraintWidth(it, 1f) }
                    uiState.isEpisodeListVisible.value = false
                }
            }
        }
    }

    /**
     * Rebuilds playingNowPrograms with one entry per mini-EPG group, null when a group has no
     * current programme, so its indices match miniEpgUIList.
     */
    fun openMultiviewChannels(isLive: Boolean) {
        viewModel.uiState.apply {
            value.playingNowPrograms.clear()
            value.miniEpgUIList.forEach { group ->
                val currentlyPlaying = (group as MiniEpgUI?)?.programs?.find { it.isCurrent() }
                value.playingNowPrograms.add(currentlyPlaying)
            }
        }

        // Cleared before the refetch so stale favourites are not shown alongside the new ones.
        viewModel.uiState.value.favoriteChannelsList.clear()
        viewModel.getFavoriteChannelsList()

        val binding = binding!!
        hideControls()
        hideOptionsPanel()

        viewModel.refreshSelection()

        // The drawer is made visible and slid in from a coroutine, after the controls and the
        // options panel have been hidden.
        lifecycleScope.launch {
            binding.multiviewChannelsCV.isVisible = true
            setEpgVisible(true, isLive)
        }
    }

    /**
     * Resets every overlay flag and view. controlOption ends null because setEpgVisible(false)
     * also clears it. The app bar is set to gone rather than faded.
     */
    fun hideOverlays() {
        uiState.isSkipIntroAvailable.value = false
        uiState.isSkipAdAvailable.value = false
        binding!!.composePopUp.isGone = true
        hideControls()
        resetSlidePositions()
        uiState.isPopUpVisible.value = false
        appBarCV?.isGone = true
        binding!!.cvPlayerSettings.fadeView(false, 0L)
        controlOption = null
        isOverlayShown = false
        setEpgVisible(false, true)
        uiState.isInfoDialogVisible.value = false
        binding!!.cVEpg.isGone = true
        controlOption = null
    }

    /** Restarts the controls' auto-hide timer (a seek-bar drag keeps them up). */
    fun restartHideTimer() = hideHandler.replaceDelayedCallback(hideRunnable, controlsTimeout)

    /**
     * Fades the settings panel out over 200 ms and clears the option state that back handling
     * reads.
     */
    fun hideOptionsPanel() {
        binding!!.cvPlayerSettings.fadeView(false, 200L)
        controlOption = null
        isOverlayShown = false
    }

    /**
     * Shows the controls (and the app bar with showSystemUi) and restarts the auto-hide timer
     * unless playback is paused.
     */
    fun setFragmentVisible(showSystemUi: Boolean = true) {
        // Unlike most methods here, this returns quietly when the view is gone.
        val binding = binding ?: return
        controlsVisible = true
        binding.cvControlsScreen.fadeView(true)
        if (showSystemUi) appBarCV.fadeView(true)
        if (!uiState.isPlayerPaused.value) hideHandler.replaceDelayedCallback(hideRunnable, controlsTimeout)
    }

    /**
     * Does nothing while skip-intro is offered, so the controls and their skip button stay on
     * screen.
     */
    fun hideControls() {
        val binding = binding!!
        if (!uiState.isSkipIntroAvailable.value) {
            controlsVisible = false
            binding.cvControlsScreen.fadeView(false)
            appBarCV.fadeView(false)
        }
    }

    /**
     * Loads a blank page after hiding, which stops the current page's content.
     */
    fun hidePollsWebView(view: WebView) {
        view.clearFocus()
        binding!!.pollsWebView.isGone = true
        view.loadUrl("about:blank")
    }

    /**
     * Removes the stored webView field from the container and clears the field. The argument is
     * blanked and destroyed.
     */
    fun destroyWebView(webView: WebView) {
        val container = binding!!.flWebViewStatsContainer
        container.animateVisibility(false, null)
        container.removeView(this.webView)
        webView.loadUrl("about:blank") // clears the view
        this.webView = null
        webView.destroy() // destroy webview to free up memory
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Routes system back to handleBackPress for as long as this fragment is attached.
        addBackPressHandler(this) { handleBackPress() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before the credential check, so viewModel is set even when the screen navigates
        // away at once.
        viewModel = ViewModelProvider(this, factory)[PlayerViewModel::class.java]
        // Without profile credentials, on devices failing the model check and with a network, the
        // app returns to splash with a cleared back stack. Offline it stays on this screen.
        if (!GlobalState.profileCredentialsPresent && isHuaweiModel().not()) {
            if (requireContext().isNetworkConnected()) {
                findNavController().navigateAndClearStack(R.id.splashFragment)
                return
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps the binding in the field so every later method can reach the views.
        val binding = FragmentPlayerBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Controls start hidden; this needs the binding created in onCreateView.
        hideControls()
        GlobalState.setLoadingFlag(false)
        GlobalState.isPlayerVisible = true

        // Seeds the screen from the globally selected playable before the player reports one.
        uiState.playable.value = GlobalState.playableItemLiveData.value

        viewModel.fetchAdvertisement(AppConfig.adConfigPrimary)

        // Each loading event is handled by a PlayerEventHandler for player id 0;
        // isFullscreenEnabled reads the same event.
        GlobalState.loadingEvent.observe(viewLifecycleOwner) { PlayerEventHandler(this, 0)(it) }

        viewLifecycleOwner.apply {
            // The helper is tied to the view's lifecycle.
            zappingHelper = when {
                isHuaweiBrand() -> PlaybillZappingHelper(viewModel.videoRepository, viewModel.channelRepository, viewModel.playbillListRepository, this, this@PlayerParentFragment)
                else -> ChannelZappingHelper(viewModel.videoRepository, viewModel.channelRepository, this, this@PlayerParentFragment)
            }
        }
        mDisplayManager = requireActivity().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        mDisplayManager.registerDisplayListener(this, null)

        binding!!.cVAdvertisementView.setContent { PlayerAdComposable(this@PlayerParentFragment).Content() }
        if (isHuaweiModel()) binding!!.cvAppLogo.setContent { AppLogo() }

        // The pop-up content is only set for episodes and series.
        if (listOf(ItemType.EPISODE, ItemType.SERIES).contains(uiState.playable.value?.type))
            binding!!.composePopUp.setContent { AdsComposable(this@PlayerParentFragment) }

        // Extra screen components are only built for live and time-shift playback, or on devices
        // passing the manufacturer check.
        if (viewModel.videoRepository.playType in listOf(PlayType.LIVE, PlayType.TIMESHIFT)
            || isHuaweiManufacturer()
        ) {
            lifecycleScope.launch {
                initializeScreenComponentsUi()
            }
        }

        binding!!.genericDialogCV.setContent {
            AppDialogTypeComposable(dialogState = GlobalState.appDialogState.collectAsState().value)
        }

        if (AppConfig.lockScreenEnabled) {
            binding!!.cvLockedUi.setContent { LockedScreenComposable(this@PlayerParentFragment) }
        }

        binding!!.cvControlsScreen.setContent {
            PlayerControlsScreen(this@PlayerParentFragment)
        }

        binding!!.cvCastScreen.setContent {
            CastScreen()
        }

        uiState.cachedChannel.value = viewModel.videoRepository.channelAndProperties
        loadPolls(viewModel.videoRepository.channelAndProperties?.id)

        // commitNow attaches the player child synchronously instead of scheduling the transaction.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragPlayer, playerFragment)
            .commitNow()

        ViewCompat.setAccessibilityDelegate(view, SwitchableAccessibilityDelegate(this))

        if (AppConfig.previewThumbnailsEnabled) {
            imageLoader = ThumbnailPrefetcher(context)
        }
    }

    /**
     * The new state is computed as !isLocked && locked. Traces: (false, true) gives true; (true,
     * true) gives false; any state with false gives false. So calling with true while locked
     * unlocks.
     */
    fun setControlsLocked(locked: Boolean) {
        isLocked = !isLocked && locked

        if (!isLocked) {
            setFragmentVisible()
            controlOption = null
            return
        }
        // LOCK is set after hideOverlays because hideOverlays clears controlOption; the lock
        // overlay then hides after 2000 ms.
        hideOverlays()
        controlOption = ControlOption.LOCK
        binding!!.cvLockedUi.fadeView(true)
        lockHandler.replaceDelayedCallback(lockRunnable, 2000L)
    }

    /**
     * Slides between the screen's right edge and 45% of its width. On a 1080 px screen it moves
     * from 1080 to 486 when shown and back again when hidden. When hidden, slideView sets the view
     * to gone at the end.
     */
    fun setEpgVisible(visible: Boolean, isLive: Boolean) {
        val epgView = binding!!.multiviewChannelsCV
        if (visible) {
            slideInView(
                epgView,
                requireContext().resources.displayMetrics.widthPixels.toFloat(),
                requireContext().resources.displayMetrics.widthPixels * 0.45f
            )
            controlOption = ControlOption.EPG
            uiState.isMultiviewVisible.value = isLive
            return
        }
        slideView(
            epgView,
            requireContext().resources.displayMetrics.widthPixels * 0.45f,
            requireContext().resources.displayMetrics.widthPixels.toFloat()
        )
        controlOption = null
    }

    /**
     * Track options are rebuilt first, so the panel and option are only set when there is
     * something to choose. QUALITY selects VIDEO; every other option selects AUDIOLANGUAGE.
     */
    fun showOptionPanel(component: ControlOption) {
        playerFragment.buildTrackOptions()
        hideControls()
        binding!!.run {
            if (uiState.settingsOptions.isNotEmpty()) {
                cvPlayerSettings.fadeView(true)
                cvPlayerSettings.setContent {
                    ControlItemsDetailsComposable(
                        playerViewModel = viewModel,
                        playerFragment = playerFragment
                    )
                }
                isOverlayShown = true
            }
            if (uiState.settingsOptions.isNotEmpty()) {
                controlOption = component
                uiState.selectedPlayerOption.value = when (controlOption) {
                    ControlOption.QUALITY -> OptionType.VIDEO
                    else -> OptionType.AUDIOLANGUAGE
                }
            }
        }
    }

    override fun onDestroyView() {
        // System bars come back only when at most one item is checked.
        if (uiState.listOfCheckedItems.size <= 1) showSystemBars(requireActivity())
        clearLoadingFlow()
        GlobalState.isFullScreenEnabled.value = false
        GlobalState.isPlayerVisible = false
        // Restores the app bar's full width and visibility for the next screen.
        appBarCV?.run {
            animateConstraintWidth(this, 1f)
            fadeView(true)
        }
        // The hide timer, the display listener and every player are torn down before super runs.
        // The binding is nulled last.
        hideHandler.removeCallbacksAndMessages(null)
        mDisplayManager.unregisterDisplayListener(this)
        stopMultiviewChannels()
        imageLoader?.let { prefetcher ->
            prefetcher.imageLoader?.memoryCache?.clear()
            prefetcher.imageLoader?.diskCache?.clear()
        }
        super.onDestroyView()
        binding = null
    }

    /**
     * Clears the visibility flag and any pending auto-hide again in case onDestroyView did not
     * run.
     */
    override fun onDetach() {
        super.onDetach()
        GlobalState.isPlayerVisible = false
        hideHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Reads the latest loading event; with no event yet it returns false.
     */
    fun isFullscreenEnabled(): Boolean {
        return GlobalState.loadingEvent.value ?: false
    }

    /**
     * Navigates up when the player is not flagged visible, or is in multiview, unless page 4 is
     * shown. Trace: on first start onViewCreated has just set the flag true, so the screen stays.
     * After onStop cleared the flag with no new view, the next onStart leaves.
     */
    override fun onStart() {
        super.onStart()
        val isNotMultiview =
            PrefsHelper.getPrefs().getBoolean("isInMultiview", false).not()
        val isProfileVisible =
            GlobalState.pageNumberLiveData.value != 4
        if ((!GlobalState.isPlayerVisible || isNotMultiview.not()) && isProfileVisible)
            findNavController().navigateUp()
    }

    override fun onStop() {
        super.onStop()
        GlobalState.isPlayerVisible = false
    }

    override fun showsTitle(): Boolean {
        return false
    }

    /**
     * Only ConstraintLayout children with a percent width are animated. Reassigning layoutParams
     * on every frame relayouts the view; for example, 0.7 grows to 1.0 over the resource duration.
     */
    fun animateConstraintWidth(view: View, toValue: Float) {
        val param = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
        ValueAnimator.ofFloat(param.matchConstraintPercentWidth, toValue).apply {
            addUpdateListener { valueAnimator ->
                param.matchConstraintPercentWidth = valueAnimator.animatedValue as Float
                view.layoutParams = param
            }
            duration =
                resources.getInteger(R.integer.episode_slide_in_duration).toLong()
            start()
        }
    }

    /**
     * The view is made visible first so the slide can be seen from its starting offset.
     */
    fun slideInView(view: View, fromX: Float, toX: Float) {
        view.isVisible = true
        ObjectAnimator.ofFloat(view, "translationX", fromX, toX).apply {
            duration = resources.getInteger(R.integer.episode_slide_in_duration).toLong()
            start()
        }
    }

    /**
     * By default the view slides left by its own width, which is read at call time; an unmeasured
     * view has width 0 and does not move. The view is set to gone when the animation ends.
     */
    fun slideView(view: View, fromX: Float = 0f, toX: Float = -view.width.toFloat()) {
        val slideDuration = resources.getInteger(R.integer.episode_slide_in_duration).toLong()
        ObjectAnimator.ofFloat(view, "translationX", fromX, toX).apply {
            duration = slideDuration
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.isGone = true
                }
            })
            start()
        }
    }

    override fun onDisplayAdded(displayId: Int) {
        checkExternalDisplay()
    }
    override fun onDisplayRemoved(displayId: Int) {
        checkExternalDisplay()
    }
    override fun onDisplayChanged(displayId: Int) {
        checkExternalDisplay()
    }
}
