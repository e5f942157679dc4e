package com.lorlerex.common.ui

import android.media.MediaPlayer
import app.player.listeners.PlayerListener
import com.lorlerex.adverticalTVAds.domain.AdverticalTVAdsImpl
import com.lorlerex.adverticalTVAds.model.general.ClickAction
import com.lorlerex.adverticalTVAds.model.responses.AdResponse
import com.lorlerex.adverticalTVAds.ui.AdvertisementView

/** An ad as the ad server returned it for an area. */
typealias AdvertisementResult = AdResponse

/** The life of an ad shown in an AdvertisementView, as the TV metadata screen follows it. */
interface IAdEventListener {
    fun onAvailable(ad: AdvertisementResult)
    fun onError(ad: AdvertisementResult?, e: Exception?)
    fun onLoaded(ad: AdvertisementResult)
    fun onInvisible(adTag: String, adId: String)
    fun onImpression(ad: AdvertisementResult)
    fun onVisible(ad: AdvertisementResult)
    fun onEnded(id: String, tag: String)
}

/** The ad of the area named [tag] (no content targeting when [adTag] is null); null for none. */
suspend fun AdverticalTVAdsImpl.getAdvertisementByAreaString(tag: String, adTag: String?): AdvertisementResult? =
    getAdvertisementByType(tag, adTag)

/**
 * Follows this view's ad with [listener]: prepared is loaded, visible and an impression; an error
 * is onError; completion, skip or a skip click end it (id and tag are those of the view's area).
 */
fun AdvertisementView.setEventsListener(listener: IAdEventListener) {
    val view = this
    setEventsListener(object : PlayerListener {
        override fun onPrepared(player: MediaPlayer) {
            view.advertisement?.let { listener.onLoaded(it); listener.onVisible(it); listener.onImpression(it) }
        }

        override fun onError(player: MediaPlayer, tag: Int, offset: String, id: Int, description: String) {
            listener.onError(view.advertisement, Exception(description))
        }

        override fun onAdClick(action: ClickAction) {
            if (action == ClickAction.Skip) onSkip()
        }

        override fun onInfo(player: MediaPlayer, tag: Int, offset: String, id: Int, description: String) = Unit

        override fun onComplete() = listener.onEnded(view.id.toString(), view.tag?.toString().orEmpty())

        override fun onSkip() = listener.onEnded(view.id.toString(), view.tag?.toString().orEmpty())
    })
}

/** Shows [ad]; null hides the view. */
fun AdvertisementView.setAdvertisement(ad: AdvertisementResult?) {
    advertisement = ad
}

/** Takes the ad down and stops following its playback. */
fun AdvertisementView.dispose() = hideAd(false)
