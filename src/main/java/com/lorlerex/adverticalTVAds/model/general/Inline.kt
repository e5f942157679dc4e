/*
 * Maps an InLine XML element to its title, ad system, impression text and nested Creatives,
 * ignoring unlisted children because strict = false.
 */
package com.lorlerex.adverticalTVAds.model.general

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "InLine", strict = false)
data class Inline @JvmOverloads constructor(
    @param:Element(name = "AdTitle")
    @field:Element(name = "AdTitle")
    var adTitle: String? = null,

    @param:Element(name = "AdSystem")
    @field:Element(name = "AdSystem")
    var adSystem: AdSystem? = null,

    @param:Element(name = "Impression")
    @field:Element(name = "Impression")
    var impression: String? = null,

    @param:Element(name = "Creatives")
    @field:Element(name = "Creatives")
    var creatives: Creatives? = null
)
