/*
 * A closed set of two ad media kinds, so a when over it needs no else branch.
 */
package com.lorlerex.adverticalTVAds.model.general

sealed class AdvertisementType {
    object Image : AdvertisementType()
    object Video : AdvertisementType()
}
