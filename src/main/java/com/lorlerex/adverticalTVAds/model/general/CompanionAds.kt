/*
 * Holds at most one Companion element, which is null when the XML has none.
 */
package com.lorlerex.adverticalTVAds.model.general

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "CompanionAds", strict = false)
data class CompanionAds(
        @field:Element(name = "Companion", required = false) var companion: Companion? = null
)
