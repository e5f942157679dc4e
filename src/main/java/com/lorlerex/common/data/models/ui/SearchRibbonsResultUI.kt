/*
 * Holds search result ribbons and tags, both empty lists by default.
 */
package com.lorlerex.common.data.models.ui

import com.lorlerex.common.data.models.RowItems

data class SearchRibbonsResultUI(
    val searchRibbons: List<RowItems> = emptyList(),
    val tags: List<String> = emptyList()
)
