package com.lorlerex.tvguide

import com.lorlerex.common.data.models.ChannelSimple
import mvi.UiState
import org.threeten.bp.ZonedDateTime

/**
 * Null fields are not loaded yet; the initial state has isLoading true.
 */
data class TvGuideViewState(
    val isLoading: Boolean,
    val days: Pair<ZonedDateTime, ZonedDateTime>?,
    val error: Exception?,
    val channels: List<ChannelSimple>?,
    val programs: List<Any>?,
    val genres: List<String>?
) : UiState
