package com.lorlerex.details.view

import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.RowItems
import com.lorlerex.common.data.models.ui.BookmarkInfoUI
import mvi.ViewState

/**
 * Immutable details screen state; as a data class, copy() changes single fields and equals
 * compares all twelve.
 */
data class DetailsViewState(
    val isLoading: Boolean,
    val error: Throwable?,
    val row: RowItems?,
    val seasons: List<*>?,
    val recommended: Playable?,
    val rating: Int?,
    val details: Playable?,
    val isFavorite: Boolean?,
    val bookmarkInfo: BookmarkInfoUI?,
    val products: List<*>?,
    val ppvProducts: List<*>?,
    val forceUserToRate: Boolean?
) : ViewState
