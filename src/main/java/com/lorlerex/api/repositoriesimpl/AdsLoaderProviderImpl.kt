/*
 * Supplies a media3 ads loader provider that answers every ad configuration with null, so no ads
 * loader is created.
 */
package com.lorlerex.api.repositoriesimpl

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.ads.AdsLoader

class AdsLoaderProviderImpl(
    val adsConfig: ExoPlayerImpl
) : AdsLoader.Provider {

    override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader? {
        return null
    }
}
