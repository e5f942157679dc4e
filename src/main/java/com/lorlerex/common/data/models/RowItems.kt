/*
 * One row of content for display, holding its Playable items, row type and optional style,
 * ordering and advertisement wrapper.
 */
package com.lorlerex.common.data.models

import com.lorlerex.adverticalTVAds.model.AdvertisementWrapperItem

data class RowItems(
    val title: String? = null,
    val subtitle: String? = null,
    val items: List<Playable> = emptyList(),
    val rowType: RowType,
    var rowStyle: RowStyle? = null,
    val order: Int? = null,
    val advertisementWrapper: AdvertisementWrapperItem? = null,
    val hasChildren: Boolean = false,
    val subjectId: String = "",
    val mustAddActionItem: Boolean = false,
    val isRefreshable: Boolean = false
)
