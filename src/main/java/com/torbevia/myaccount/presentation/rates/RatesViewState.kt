package com.torbevia.myaccount.presentation.rates

import com.lorlerex.common.data.models.ui.TableItemUI
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import mvi.UiState

/**
 * The ratings table's pages (items and pagedItems), and the loading and error state.
 */
data class RatesViewState(
    val isLoading: Boolean,
    val error: Exception?,
    val items: Flow<PagingData<TableItemUI>>,
    val pagedItems: Flow<PagingData<TableItemUI>>
) : UiState
