/*
 * Maps a Linear XML element to its duration text, tracking events, media file strings and click
 * data, ignoring unlisted children because strict = false.
 */
package com.lorlerex.adverticalTVAds.model.general

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "Linear", strict = false)
data class Linear @JvmOverloads constructor(
    @param:Element(name = "Duration", required = false)
    @field:Element(name = "Duration", required = false)
    var duration: String? = null,

    @param:ElementList(name = "TrackingEvents", required = false)
    @field:ElementList(name = "TrackingEvents", required = false)
    var trackingEvents: List<TrackingEvent>? = null,

    @param:ElementList(name = "MediaFiles", required = false)
    @field:ElementList(name = "MediaFiles", required = false)
    var mediaFiles: List<String>? = null,

    @param:Element(name = "VideoClicks", required = false)
    @field:Element(name = "VideoClicks", required = false)
    var videoClicks: VideoClicks? = null,
)
