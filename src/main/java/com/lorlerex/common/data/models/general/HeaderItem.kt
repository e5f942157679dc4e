package com.lorlerex.common.data.models.general

import app.rows.RowConfig
import com.lorlerex.adverticalTVAds.model.AdvertisementWrapperItem
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.RowType

/**
 * headerTitle is the only reassignable field. content is a mutable list, so changes show up for
 * every holder of this instance.
 */
data class HeaderItem(
    var headerTitle: String,
    val headerSubtitle: String? = null,
    val seeMoreText: String,
    val type: RowType,
    val style: HeaderStyle? = null,
    val content: MutableList<Playable>,
    val actionItem: ActionItem? = null,
    val config: RowConfig? = null,
    val advertisementWrapper: AdvertisementWrapperItem?=null
) {
    /** The row's identity in a list: its title (the rows screens keep one row per title). */
    val id: String
        get() = headerTitle
}
