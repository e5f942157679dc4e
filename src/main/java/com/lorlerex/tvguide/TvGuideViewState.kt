/*
 * Immutable snapshot of the guide screen; reduce copies it for each action, and a null field means
 * not yet loaded or cleared.
 */
package com.lorlerex.tvguide

import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.ui.GenreItemUI
import mvi.UiState

data class TvGuideViewState(
    val isLoading: Boolean,
    val days: Pair<Int, Int>?,
    val error: Exception?,
    val channels: List<ChannelSimple>?,
    val programs: List<Any>?,
    val genres: List<GenreItemUI>?
) : UiState
