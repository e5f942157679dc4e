/*
 * Maps an AdSystem element, taking its version attribute and its text body.
 */
package com.lorlerex.adverticalTVAds.model.general

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "AdSystem", strict = false)
data class AdSystem @JvmOverloads constructor(
    @field:Attribute(name = "version")
    var version: String? = null,

    @field:Text
    var adSystem: String? = null
)
