/*
 * Maps a MediaFile XML element by taking its text content as url.
 */
package com.lorlerex.adverticalTVAds.model.general

import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "MediaFile", strict = false)
data class MediaFile(
    @param:Text
    var url: String? = null,
)
