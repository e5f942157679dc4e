package com.torbevia.myaccount.presentation.viewinghistory

import androidx.paging.PagingData
import mvi.UiState
import kotlinx.coroutines.flow.Flow

/**
 * Reducers update this with copy, so each action changes only its own fields.
 */
data class ViewingHistoryViewState(
    val isLoading: Boolean,
    val error: Exception?,
    val items: Flow<PagingData<Any>>,
    val tableItems: Flow<PagingData<Any>>,
) : UiState
