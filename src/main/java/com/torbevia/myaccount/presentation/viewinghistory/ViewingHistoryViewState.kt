/*
 * Viewing history screen state: loading flag, last error or null, and two separate paged flows,
 * items and tableItems.
 */
package com.torbevia.myaccount.presentation.viewinghistory

import com.lorlerex.common.data.models.ui.TableItemUI
import androidx.paging.PagingData
import mvi.UiState
import kotlinx.coroutines.flow.Flow

data class ViewingHistoryViewState(
    val isLoading: Boolean,
    val error: Exception?,
    val items: Flow<PagingData<TableItemUI>>,
    val tableItems: Flow<PagingData<TableItemUI>>,
) : UiState
