/*
 * Holds one immutable snapshot of the details screen for the MVI view: a required loading flag,
 * with every other field optional and null when unknown.
 */
package com.lorlerex.details.view

import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.RowItems
import com.lorlerex.common.data.models.ui.BookmarkInfoUI
import mvi.ViewState

/**
 * Only loading has no default, so a data-class copy() can change single fields while keeping the
 * rest.
 */
data class DetailsViewState(
    val loading: Boolean,
    val error: Throwable? = null,
    val row: RowItems? = null,
    val seasons: List<*>? = null,
    val recommended: Playable? = null,
    val rating: Int? = null,
    val details: Playable? = null,
    val isFavorite: Boolean? = null,
    val bookmarkInfo: BookmarkInfoUI? = null,
    val products: List<*>? = null,
    val ppvProducts: List<*>? = null,
    val forceUserToRate: Boolean? = null
) : ViewState
