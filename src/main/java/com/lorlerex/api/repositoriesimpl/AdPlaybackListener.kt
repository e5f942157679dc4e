/*
 * Connects ad playback callbacks to ad beacon tracking and to the main video player. Beacons go
 * through adTracker, using URLs from adResponse, and each is sent only when its URL is non-null.
 * The main player in playerVars is cleared and muted in onSkip. It is unmuted and restarted when
 * an info event arrives, when the ad completes, or when a Skip click is received.
 */
package com.lorlerex.api.repositoriesimpl

import android.media.MediaPlayer
import app.player.listeners.PlayerListener
import com.lorlerex.adverticalTVAds.domain.AdverticalTVAdsImpl
import com.lorlerex.adverticalTVAds.model.general.ClickAction
import com.lorlerex.adverticalTVAds.model.responses.AdResponse
import com.lorlerex.adverticalTVAds.ui.AdvertisementView
import com.lorlerex.common.data.models.PlayerVars
import media.AdPlayerEvents

class AdPlaybackListener(
    private val adResponse: AdResponse,
    private val adTracker: AdverticalTVAdsImpl,
    private val playerVars: PlayerVars,
    private val adView: AdvertisementView
) : PlayerListener {
    override fun onPrepared(mp: MediaPlayer) {
        // Nothing here
    }

    override fun onError(
        mp: MediaPlayer,
        what: Int,
        whatExplained: String,
        extra: Int,
        extraExplained: String
    ) {
        // Only the explained texts reach AdPlayerEvents; the numeric what and extra codes are
        // dropped.
        AdPlayerEvents.reportError(mp, whatExplained, extraExplained)
    }

    override fun onInfo(
        mp: MediaPlayer,
        what: Int,
        whatExplained: String,
        extra: Int,
        extraExplained: String
    ) {
        // Every info callback, whatever its what and extra values, hides the ad and resumes the
        // main player with sound.
        adView.hideAd(false)
        playerVars.videoPlayer.setMuted(false)
        playerVars.videoPlayer.prepareAndPlay()
    }

    override fun onSkip() {
        // With no start tracking URL the method returns here, so the main player is then neither
        // cleared nor muted.
        val startTrackingUrl = adResponse.startTrackingUrl ?: return
        adTracker.sendStartAction(startTrackingUrl)
        playerVars.videoPlayer.clearPlayer()
        playerVars.videoPlayer.setMuted(true)
    }

    override fun onAdClick(clickAction: ClickAction) {
        // Only Skip is handled; the skip beacon is sent only when a skip tracking URL is present.
        if (clickAction == ClickAction.Skip) {
            adResponse.skipTrackingUrl?.let { adTracker.sendSkipAction(it) }
            playerVars.videoPlayer.setMuted(false)
            playerVars.videoPlayer.prepareAndPlay()
        }
    }

    override fun onComplete() {
        // The completion beacon is optional; hiding the ad and resuming playback happen either
        // way.
        adResponse.completeTrackingUrl?.let { adTracker.sendCompleteAction(it) }
        adView.hideAd(false)
        playerVars.videoPlayer.setMuted(false)
        playerVars.videoPlayer.prepareAndPlay()
    }
}
