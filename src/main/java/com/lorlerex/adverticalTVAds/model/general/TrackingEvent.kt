/*
 * Simple XML binds each Tracking element, putting its event attribute in event and its text in
 * url; strict = false skips content not listed here.
 */
package com.lorlerex.adverticalTVAds.model.general

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "Tracking", strict = false)
data class TrackingEvent @JvmOverloads constructor(
    @field:Attribute(name = "event")
    @param:Attribute(name = "event")
    var event: String? = null,
    @field:Text
    @param:Text
    var url: String? = null
)
