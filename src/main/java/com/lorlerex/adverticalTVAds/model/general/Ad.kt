/*
 * Maps an XML Ad element, ignoring unknown children, but InLine is required, so parsing fails
 * without it.
 */
package com.lorlerex.adverticalTVAds.model.general

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Ad", strict = false)
data class Ad(
    @field:Element(name = "InLine")
    var inline: Inline? = null
)
