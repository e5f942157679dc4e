/*
 * Maps a Creative element with an optional Linear part and optional companion ads, so callers must
 * handle either or both being null.
 */
package com.lorlerex.adverticalTVAds.model.general

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Creative", strict = false)
data class Creative @JvmOverloads constructor(
        @field:Element(name = "Linear", required = false) var linear: Linear? = null,
        @field:Element(name = "CompanionAds", required = false) var companionAds: CompanionAds? = null
)
