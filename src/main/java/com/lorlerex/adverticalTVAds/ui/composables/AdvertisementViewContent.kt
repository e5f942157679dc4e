/*
 * Bundles everything needed to draw one ad (display flags, the ad response, lifecycle callbacks, a
 * player listener and caller-owned state holders) and renders it as a composable. Calling the
 * instance inside an animated-visibility content block lays out a ConstraintLayout with the given
 * modifier and passes every value through, unchanged and in constructor order, to
 * AdvertisementLayoutContent.
 */
package com.lorlerex.adverticalTVAds.ui.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import com.lorlerex.adverticalTVAds.model.responses.AdResponse
import app.player.listeners.PlayerListener

/**
 * The state holders are not created here but belong to the caller, so whatever
 * AdvertisementLayoutContent writes into them, such as playing, progress or countdown, is visible
 * to the caller and recomposes any code that reads it.
 */
internal class AdvertisementViewContent(
    private val modifier: Modifier,
    private val showAd: Boolean,
    private val adResponse: AdResponse?,
    private val onClose: (AdResponse?) -> Unit,
    private val onSkip: (AdResponse?) -> Unit,
    private val onComplete: (AdResponse?) -> Unit,
    private val listener: PlayerListener?,
    private val onLoad: (AdResponse?) -> Unit,
    private val onError: (AdError?) -> Unit,
    private val onStart: (AdResponse?) -> Unit,
    private val fullscreen: Boolean,
    private val visibleState: MutableState<Boolean>,
    private val playingState: MutableState<Boolean>,
    private val widthState: MutableIntState,
    private val heightState: MutableIntState,
    private val progressState: MutableState<Int>,
    private val elapsedState: MutableState<Int>,
    private val mutedState: MutableState<Boolean>,
    private val skippableState: MutableState<Boolean>,
    private val countdownState: MutableState<Int>,
    private val bufferingState: MutableState<Boolean>,
    private val pausedState: MutableState<Boolean>,
    private val finishedState: MutableState<Boolean>,
    private val erroredState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // The modifier is applied to the ConstraintLayout only, so the size and placement the
        // caller sets cover the whole ad area.
        ConstraintLayout(modifier = modifier) {
            AdvertisementLayoutContent(
                showAd,
                adResponse,
                onClose,
                onSkip,
                onComplete,
                listener,
                onLoad,
                onError,
                onStart,
                fullscreen,
                visibleState,
                playingState,
                widthState,
                heightState,
                progressState,
                elapsedState,
                mutedState,
                skippableState,
                countdownState,
                bufferingState,
                pausedState,
                finishedState,
                erroredState
            )
        }
    }
}
