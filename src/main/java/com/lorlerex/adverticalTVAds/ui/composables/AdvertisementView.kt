package com.lorlerex.adverticalTVAds.ui.composables

import androidx.compose.runtime.Composable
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
