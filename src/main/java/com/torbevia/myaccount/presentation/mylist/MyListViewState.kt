/*
 * Holds the latest loaded batch, a paged stream of playables and the last error, null when none.
 */
package com.torbevia.myaccount.presentation.mylist

import androidx.paging.PagingData
import com.lorlerex.common.data.models.Playable
import kotlinx.coroutines.flow.Flow
import mvi.UiState

data class MyListViewState(
    val items: List<Playable>,
    val pagedItems: Flow<PagingData<Playable>>,
    val error: Exception?
) : UiState
