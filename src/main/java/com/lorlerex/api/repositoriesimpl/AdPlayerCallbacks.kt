/*
 * Connects the player's callbacks for one ad to reporting and tracking. Info and error events go
 * to AdPlayerEvents. A click pings the response's tracking URL through adTracker and then opens
 * the ad URL. A skip pings the skip tracking URL. Every handler reads the same AdResponse and
 * adTracker given at construction, so one instance serves one ad, and the prepared and complete
 * callbacks do no work.
 */
package com.lorlerex.api.repositoriesimpl

import android.media.MediaPlayer

import com.lorlerex.adverticalTVAds.domain.AdverticalTVAdsImpl
import com.lorlerex.adverticalTVAds.model.general.ClickAction
import com.lorlerex.adverticalTVAds.model.responses.AdResponse

import media.AdPlayerEvents
import app.player.listeners.PlayerListener

class AdPlayerCallbacks(
    private val response: AdResponse,
    private val adTracker: AdverticalTVAdsImpl,
    private val mode: Int
) : PlayerListener {
    override fun onPrepared(mp: MediaPlayer) {
        when (mode) {
            0 -> {}
            else -> {}
        }
    }

    /**
     * Only source and extraInfo reach the report, so the numeric what and extra codes are dropped
     * here.
     */
    override fun onInfo(mp: MediaPlayer, what: Int, source: String, extra: Int, extraInfo: String) {
        when (mode) {
            0 -> AdPlayerEvents.reportInfo(mp, source, extraInfo)
            else -> AdPlayerEvents.reportInfo(mp, source, extraInfo)

        }
    }

    override fun onAdClick(action: ClickAction) {
        when (mode) {
            0 -> {
                val url = response.advertisementUrl
                val advertisementTrackingUrl = response.advertisementTrackingUrl
                // The click ping goes out only when the response has a tracking URL, while the ad
                // link opens in either case, after the ping call has been made.
                advertisementTrackingUrl?.let { adTracker.sendClickAction(it) }
                adTracker.openLink(url)
            }

            else -> {
                val url = response.advertisementUrl
                val advertisementTrackingUrl = response.advertisementTrackingUrl
                advertisementTrackingUrl?.let { adTracker.sendClickAction(it) }
                adTracker.openLink(url)
            }

        }
    }

    /**
     * As with info events, the numeric what and extra codes are not passed on; only the source and
     * extra text are reported.
     */
    override fun onError(
        mp: MediaPlayer,
        what: Int,
        errorSource: String,
        extra: Int,
        extraInfo: String
    ) {
        when (mode) {
            0 -> AdPlayerEvents.reportError(mp, errorSource, extraInfo)
            else -> AdPlayerEvents.reportError(mp, errorSource, extraInfo)

        }
    }

    override fun onSkip() {
        when (mode) {
            0 -> {
                // A response with no skip tracking URL leaves the handler at once, with no call to
                // adTracker.
                val url = response.skipTrackingUrl ?: return
                adTracker.sendSkipAction(url)
            }

            else -> {
                val url = response.skipTrackingUrl ?: return
                adTracker.sendSkipAction(url)
            }

        }
    }

    private fun onMediaRelease(mp: MediaPlayer) {
        when (mode) {
            0 -> null
            else -> null

        }
    }

    private fun onMediaReady(mp: MediaPlayer) {

        when (mode) {
            0 -> {}
            else -> {}

        }

    }

    private fun onAdEnd() {
        when (mode) {
            0 -> {}
            else -> {}

        }
    }

    private fun onAdStart() {
        when (mode) {
            0 -> {}
            else -> {}

        }
    }

    override fun onComplete() {
        when (mode) {
            0 -> {}
            else -> {}

        }
    }
}
