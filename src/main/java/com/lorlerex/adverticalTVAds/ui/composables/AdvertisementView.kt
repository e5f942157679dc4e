package com.lorlerex.adverticalTVAds.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.player.listeners.PlayerListener
import com.lorlerex.adverticalTVAds.model.responses.AdResponse

/**
 * Shows an ad in Compose screens through the ad view: the listener hears its playback and clicks,
 * and a new [advertisement] replaces the one shown.
 */
@Composable
fun AdvertisementView(modifier: Modifier = Modifier, advertisement: AdResponse, adListener: PlayerListener?) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            com.lorlerex.adverticalTVAds.ui.AdvertisementView(context, null).apply {
                adListener?.let { setEventsListener(it) }
            }
        },
        update = { view -> view.advertisement = advertisement }
    )
}

/**
 * Hides the ad shown by the constraint-layout content: the six shown-states passed in (player,
 * image, skip and control buttons, visibility) are cleared, then the receiver hears that the ad is
 * no longer visible.
 */
fun ((Boolean) -> Unit).resetPlaybackState(
    playingState: MutableState<Boolean>,
    visibleState: MutableState<Boolean>,
    errorState: MutableState<Boolean>,
    completedState: MutableState<Boolean>,
    loadingState: MutableState<Boolean>,
    skippableState: MutableState<Boolean>
) {
    playingState.value = false
    visibleState.value = false
    errorState.value = false
    completedState.value = false
    loadingState.value = false
    skippableState.value = false
    this(false)
}
