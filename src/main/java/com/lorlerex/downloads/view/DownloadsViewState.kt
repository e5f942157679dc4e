/*
 * Immutable state that the reducer copies: a plain list, the paged downloads flow, and the last
 * error, which is null when there is none.
 */
package com.lorlerex.downloads.view

import androidx.paging.PagingData
import com.lorlerex.common.data.models.Playable
import kotlinx.coroutines.flow.Flow
import mvi.UiState

data class DownloadsViewState(
    val items: List<Playable>,
    val pagedItems: Flow<PagingData<Playable>>,
    val error: Exception?
) : UiState
