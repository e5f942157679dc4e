package com.lorlerex.common.repositories

import com.lorlerex.adverticalTVAds.model.AdvertisementWrapperItem
import com.lorlerex.common.data.models.ui.OrientationUI

/** Source of the advertisement rows; implementations are reached by cast. */
interface AdvertisementRepository {
    /** The ad of the Live TV area for [orientation] (phone or tablet area); null when none is served. */
    suspend fun getAdvertisement(orientation: OrientationUI): AdvertisementWrapperItem?
}
