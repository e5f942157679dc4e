/*
 * Simple XML binds the ClickThrough and ClickTracking children of a VideoClicks element; @Element
 * makes both required by default, while strict = false ignores any other children.
 */
package com.lorlerex.adverticalTVAds.model.general

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "VideoClicks", strict = false)
data class VideoClicks @JvmOverloads constructor(
    @field:Element(name = "ClickThrough")
    @param:Element(name = "ClickThrough")
    var clickThrough: String? = null,

    @field:Element(name = "ClickTracking")
    @param:Element(name = "ClickTracking")
    var clickTracking: String? = null
)
