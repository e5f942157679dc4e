/*
 * Rental history screen state: loading flag, last error or null, and the paged items the fragment
 * renders.
 */
package com.torbevia.myaccount.presentation.rentalhistory

import com.lorlerex.common.data.models.ui.TableItemUI
import androidx.paging.PagingData
import mvi.UiState
import kotlinx.coroutines.flow.Flow

data class RentalsViewState(
    val isLoading: Boolean,
    val error: Exception?,
    val items: Flow<PagingData<TableItemUI>>,
) : UiState
