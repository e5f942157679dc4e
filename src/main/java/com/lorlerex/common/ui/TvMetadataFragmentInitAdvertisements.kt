/*
 * Chooses an ad area for the given location and loads it into the fragment's advertisement view
 * inside a coroutine tied to the view lifecycle. The area name comes from GlobalState for that
 * location, with "_Kid" appended in kid mode, and a null or unmatched location hides the ad
 * instead. Exceptions are caught and logged or printed, so ad failures do not escape the
 * coroutine.
 */
package com.lorlerex.common.ui

import androidx.lifecycle.lifecycleScope
import com.lorlerex.adverticalTVAds.domain.AdverticalTVAdsHolder
import com.lorlerex.common.data.models.AdLocationUI
import app.crash.GlobalState
import kotlinx.coroutines.launch
import logging.AppLogger
import app.prefs.PrefsHelper

internal fun TvMetadataFragment.initAdvertisements(location: AdLocationUI?) {
    // The coroutine is launched in the view lifecycle scope, so it is cancelled when the view is
    // destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
        try {

            val adverticalClient = AdverticalTVAdsHolder.client

            // For example, kid mode with LEFT_AD_LOCATION gives leftAdArea followed by "_Kid".
            // Outside kid mode the area name is used unchanged.
            val suffixIfInKidMode = when (PrefsHelper.getPrefs().getBoolean(
                "isInKidMode", false)) {
                true -> "_Kid"
                false -> ""
            }

            val fieldForAdvertical = when (location) {
                AdLocationUI.CENTER_AD_LOCATION -> GlobalState.centerAdArea + suffixIfInKidMode
                AdLocationUI.LEFT_AD_LOCATION -> GlobalState.leftAdArea + suffixIfInKidMode
                AdLocationUI.RIGHT_AD_LOCATION -> GlobalState.rightAdArea + suffixIfInKidMode
                AdLocationUI.BOTTOM_LINE_AD_LOCATION -> GlobalState.bottomLineAdArea + suffixIfInKidMode
                else -> null
            }

            // Null, and any value not listed above, reaches this branch and hides the ad view.
            if (fieldForAdvertical == null) {
                try {
                    binding!!.viewAdvertisement.hideAd(false)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            } else {

                // The ad is requested by area tag alone, with no adTag.
                val adToPass = adverticalClient.getAdvertisementByAreaString(
                    tag = fieldForAdvertical,
                    adTag = null
                )
                try {
                    try {
                        // The listener is registered before the ad is set. Only onEnded acts,
                        // disposing the view through binding?. so that it is skipped once the
                        // binding is gone.
                        binding!!.viewAdvertisement.setEventsListener(object : IAdEventListener {
                            override fun onAvailable(ad: AdvertisementResult) {}

                            override fun onError(ad: AdvertisementResult?, e: Exception?) {
                            }

                            override fun onLoaded(ad: AdvertisementResult) {

                            }

                            override fun onInvisible(adTag: String, adId: String) {
                            }

                            override fun onImpression(ad: AdvertisementResult) {
                            }

                            override fun onVisible(ad: AdvertisementResult) {
                            }

                            override fun onEnded(id: String, tag: String) {
                                binding?.viewAdvertisement?.dispose()
                            }
                        })

                        binding!!.viewAdvertisement.setAdvertisement(adToPass)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (ex: Exception) {
                    AppLogger.d(ex)
                }
            }
        } catch (ex: Exception) {
            AppLogger.d(ex)
        }
    }
}
