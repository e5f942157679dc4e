/*
 * Maps a Creatives XML element to its one Creative child, ignoring any other children because
 * strict = false.
 */
package com.lorlerex.adverticalTVAds.model.general

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Creatives", strict = false)
data class Creatives(
    @param:Element(name = "Creative")
    @field:Element(name = "Creative")
    var creative: Creative? = null,
)
