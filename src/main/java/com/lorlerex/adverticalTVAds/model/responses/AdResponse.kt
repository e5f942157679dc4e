/*
 * Parses a VAST XML document with Simple XML into an optional Ad, then works out tracking and
 * click URLs from it each time one is read. Each getter walks the nullable chain under ad.inline,
 * so any missing element gives null. The type getter picks the branch that
 * advertisementTrackingUrl and advertisementUrl read: companion data for image ads, linear
 * videoClicks for video ads.
 */
package com.lorlerex.adverticalTVAds.model.responses

import com.lorlerex.adverticalTVAds.model.general.Ad
import com.lorlerex.adverticalTVAds.model.general.AdvertisementType

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "VAST", strict = false)
data class AdResponse(
    @field:Element(name = "Ad", required = false)
    @param:Element(name = "Ad", required = false)
    var ad: Ad? = null
) {
    /**
     * Takes the first tracking event named "complete"; the skip and start getters below match the
     * same way.
     */
    val completeTrackingUrl: String?
        get() = ad?.inline?.creatives?.creative?.linear?.trackingEvents?.find { it.event == "complete" }?.url
    val skipTrackingUrl: String?
        get() = ad?.inline?.creatives?.creative?.linear?.trackingEvents?.find { it.event == "skip" }?.url
    val startTrackingUrl: String?
        get() = ad?.inline?.creatives?.creative?.linear?.trackingEvents?.find { it.event == "start" }?.url
    val imageImpressionTrackingUrl: String?
        get() = ad?.inline?.impression
    val advertisementTrackingUrl: String?
        get() = when(type){
            AdvertisementType.Image -> ad?.inline?.creatives?.creative?.companionAds?.companion?.companionClickTracking
            AdvertisementType.Video -> ad?.inline?.creatives?.creative?.linear?.videoClicks?.clickTracking
        }

    val advertisementUrl: String?
        get() = when(type){
            AdvertisementType.Image -> ad?.inline?.creatives?.creative?.companionAds?.companion?.companionClickThrough
            AdvertisementType.Video -> ad?.inline?.creatives?.creative?.linear?.videoClicks?.clickThrough
        }

    // An ad with companion ads is an image ad, otherwise a video ad
    val type: AdvertisementType
        get() = when(ad?.inline?.creatives?.creative?.companionAds){
            // A null ad also lands here, so type is never null.
            null -> AdvertisementType.Video
            else -> AdvertisementType.Image
        }
}
