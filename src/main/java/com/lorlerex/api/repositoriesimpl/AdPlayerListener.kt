/*
 * Handles ad playback callbacks for one ad response. Errors go to AdPlayerEvents. Beacons are sent
 * through the reporter for whichever tracking URLs the response carries. The shared video player
 * in playerVars is driven directly: onSkip clears and mutes it, while onInfo, a skip click and
 * completion all unmute it, prepare and play it, and prompt for subtitle permission.
 */
package com.lorlerex.api.repositoriesimpl

import android.media.MediaPlayer
import app.player.listeners.PlayerListener
import media.AdPlayerEvents
import com.lorlerex.adverticalTVAds.domain.AdverticalTVAdsImpl
import com.lorlerex.adverticalTVAds.model.general.ClickAction
import com.lorlerex.adverticalTVAds.model.responses.AdResponse
import com.lorlerex.common.data.models.PlayerVars

class AdPlayerListener(
    private val adResponse: AdResponse,
    private val adTrackingReporter: AdverticalTVAdsImpl,
    private val playerVars: PlayerVars
) : PlayerListener {

    override fun onPrepared(mp: MediaPlayer) {}
    override fun onError(
        mediaPlayer: MediaPlayer,
        what: Int,
        whatString: String,
        extra: Int,
        extraString: String
    ) {
        AdPlayerEvents.reportError(mediaPlayer, whatString, extraString)
    }

    override fun onSkip() {
        // The start beacon and the player reset both depend on startTrackingUrl; when it is null,
        // this callback does nothing.
        adResponse.startTrackingUrl?.let { trackingUrl ->
            adTrackingReporter.sendStartAction(trackingUrl)
            playerVars.videoPlayer.run {
                clearPlayer()
                setMuted(muted = true)
            }
        }
    }

    override fun onInfo(
        mp: MediaPlayer,
        what: Int,
        whatExplained: String,
        extra: Int,
        extraExplained: String
    ) {

        // The what and extra codes are never inspected, so every info callback restarts playback
        // unmuted.
        with(playerVars) {

            videoPlayer.setMuted(false)
            videoPlayer.prepareAndPlay()
            videoPlayer.promptSubtitlePermission()
        }

    }

    override fun onAdClick(action: ClickAction) {
        when (action) {
            ClickAction.Skip -> {
                // The skip beacon is sent only when a skip tracking URL exists. Other click
                // actions are ignored.
                adResponse.skipTrackingUrl?.let { trackingUrl ->
                    adTrackingReporter.sendSkipAction(trackingUrl)
                }
                // Playback resumes after a skip click even when no skip beacon was sent.
                with(playerVars) {

                    videoPlayer.setMuted(false)
                    videoPlayer.prepareAndPlay()
                    videoPlayer.promptSubtitlePermission()

                }
            }

            else -> {}
        }
    }

    override fun onComplete() {
        // The complete beacon is sent only when a completion tracking URL exists.
        adResponse.completeTrackingUrl?.let { trackingUrl ->
            adTrackingReporter.sendCompleteAction(trackingUrl)
        }
        // As with a skip click, playback resumes whether or not a completion URL exists.
        with(playerVars) {

            videoPlayer.setMuted(false)
            videoPlayer.prepareAndPlay()
            videoPlayer.promptSubtitlePermission()

        }
    }
}
