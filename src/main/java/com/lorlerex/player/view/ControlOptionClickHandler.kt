/*
 * Dispatches each ControlOption tapped on the player controls to the matching action on
 * PlayerParentFragment or its embedded player fragment. Nothing happens while playback is
 * inactive. Toggle options such as EPISODES and FULLSCREEN read the current flag in the view
 * model's UI state to choose a direction, then write the flipped value back, so these flags must
 * match what is on screen. Several branches also record fragment.controlOption so other code knows
 * which panel is open.
 */
package com.lorlerex.player.view

import android.content.pm.ActivityInfo
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.lorlerex.api.repositoriesimpl.PlaybackController
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.extensions.animateVisibility
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.player.view.composables.mobile.ControlOption
import app.prefs.PrefsHelper

class ControlOptionClickHandler(private val fragment: PlayerParentFragment) : (ControlOption) -> Unit {
    override fun invoke(button: ControlOption) {
        val pFragment = fragment.playerFragment
        // This guard runs before every option, LOCK included, so no control responds while the
        // player reports no active playback.
        if (!pFragment.videoPlayer.isPlaybackActive()) {
            return
        }
        when (button) {
            ControlOption.LOCK -> {
                fragment.setControlsLocked(!fragment.isLocked)
            }

            ControlOption.SUBTITLES -> {
                fragment.showOptionPanel(ControlOption.SUBTITLES)
            }

            ControlOption.AUDIO_TRACK -> {
                fragment.showOptionPanel(ControlOption.AUDIO_TRACK)
            }

            ControlOption.QUALITY -> {
                fragment.showOptionPanel(ControlOption.QUALITY)
            }

            ControlOption.EPISODES -> {
                // A second tap closes the list: slide positions are reset and the open option is
                // cleared.
                if (fragment.viewModel.uiState.value.isEpisodeListVisible.value) {
                    fragment.resetSlidePositions()
                    fragment.controlOption = null
                } else {
                    val pbinding = fragment.binding!!
                    // When the manufacturer check passes, the list is shown at once with the
                    // controls hidden. Otherwise it slides in from minus its own width while the
                    // player, the controls and the app bar are animated with factor 0.55.
                    if (isHuaweiManufacturer()) {
                        fragment.hideControls()
                        pbinding.episodesContainer.isVisible = true
                        fragment.viewModel.uiState.value.isEpisodeListVisible.value = true
                    } else {
                        fragment.slideInView(pbinding.episodesContainer, -pbinding.episodesContainer.width.toFloat(), 0f)
                        fragment.animateConstraintWidth(pbinding.playerContainer, 0.55f)
                        fragment.animateConstraintWidth(pbinding.controlsContainer, 0.55f)
                        fragment.appBarCV?.let { fragment.animateConstraintWidth(it, 0.55f) }
                        fragment.uiState.isEpisodeListVisible.value = true
                    }
                    fragment.controlOption = ControlOption.EPISODES
                }
            }

            ControlOption.NEXT_EPISODE -> {
                fragment.playNextEpisodeInternal()
            }

            ControlOption.FULLSCREEN -> {
                val pbinding = fragment.binding!!
                fragment.hideControls()
                // Leaving fullscreen returns to sensor portrait with a full-width container of
                // fixed height 740 and shows the details view. Entering does the reverse, with
                // zero width and height.
                if (fragment.viewModel.uiState.value.isPlayerFullScreen.value) {
                    fragment.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                    pbinding.playerContainer.layoutParams.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = 740
                    }
                    pbinding.detailsComposeView.animateVisibility(true, 400L)
                    fragment.viewModel.uiState.value.isPlayerFullScreen.value = false
                } else {
                    fragment.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                    pbinding.playerContainer.layoutParams.apply {
                        width = 0
                        height = 0
                    }
                    pbinding.detailsComposeView.animateVisibility(false, 400L)
                    fragment.viewModel.uiState.value.isPlayerFullScreen.value = true
                }
            }

            ControlOption.EPG -> {
                fragment.openMultiviewChannels(isLive = false)
                fragment.controlOption = ControlOption.EPG
            }

            ControlOption.GO_LIVE -> {
                // Only live streams seek, using default arguments, before the state sync; other
                // play types only sync.
                if (pFragment.playType == PlayType.LIVE) {
                    pFragment.seekTo()
                }
                pFragment.syncPlaybackState()
            }

            ControlOption.INFO -> {
                fragment.openInfo()
            }

            ControlOption.PLAY -> pFragment.togglePlayback()

            // SETTINGS and LANGUAGE_SETTINGS reuse the QUALITY and AUDIO_TRACK panels.
            ControlOption.SETTINGS -> fragment.showOptionPanel(ControlOption.QUALITY)

            ControlOption.LANGUAGE_SETTINGS -> fragment.showOptionPanel(ControlOption.AUDIO_TRACK)

            // REWIND seeks backward; FAST_FORWARD and FORWARD share the forward seek.
            ControlOption.REWIND -> {
                fragment.seekInPlayback(false)
            }

            ControlOption.FAST_FORWARD, ControlOption.FORWARD -> {
                fragment.seekInPlayback(true)
            }

            ControlOption.REPLAY, ControlOption.START_OVER -> {
                if (pFragment.playType == PlayType.LIVE) {
                    // For live, the target is the duration minus the time since the programme
                    // started, clamped at 0. Example: duration 3,600,000 and a start 600,000 ms
                    // ago give a seek to 3,000,000; a start 4,000,000 ms ago gives -400,000, so 0.
                    // A missing playable counts as start 0, which makes elapsed huge and the seek
                    // 0.
                    val duration = pFragment.videoPlayer.getDuration()
                    val timeElapsed = System.currentTimeMillis() - ((pFragment.viewModel.videoRepository as PlaybackController).currentPlayable?.startTimeMillis() ?: 0L)
                    val offset = duration - timeElapsed
                    pFragment.seekTo(if (offset < 0L) 0L else offset)
                } else {
                    val context = pFragment.requireContext()
                    pFragment.playerId
                    // Non-live replay re-initialises the player and starts playback through its
                    // controller if one exists.
                    pFragment.videoPlayer.initPlayer(context).also {
                        pFragment.videoPlayer.playbackController?.play()
                    }
                }
                // The resulting pause state and play type are copied into the UI state after
                // either path.
                pFragment.viewModel.uiState.value.isPlayerPaused.value = pFragment.videoPlayer.playbackPaused
                pFragment.viewModel.uiState.value.playType.value = pFragment.playType
            }

            ControlOption.STATS -> {
                val pbinding = fragment.binding!!
                fragment.controlOption = ControlOption.STATS
                // Shows the stats container, adds a full-size WebView to it and keeps it on the
                // fragment.
                val wv2 = pbinding.statsContainer
                wv2.animateVisibility(true, null)
                fragment.webView = WebView(fragment.requireContext()).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                }
                wv2.addView(fragment.webView)

                fragment.webView?.apply {
                    requestFocus()
                    // The back key and page callbacks both route to the fragment.
                    setOnKeyListener(BackKeyListener(this@apply, fragment))
                    webViewClient = PlayerWebViewClient2(fragment)
                }
                fragment.webView?.setInitialScale(100)

                fragment.webView?.let {
                    // The stats path includes the saved appLanguage preference; if it is unset,
                    // string concatenation inserts the text null.
                    fragment.configureWebView(it, "https://media.provider.example/tv/sports/client/#/stats/" + PrefsHelper.getStringPref("appLanguage", null) + "/football/androidTV")
                }
            }
        }
    }
}
