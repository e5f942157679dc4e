package com.torbevia.myaccount.presentation.rentalhistory

import androidx.paging.PagingData
import mvi.UiState
import kotlinx.coroutines.flow.Flow

/**
 * error stays set until a later RentalsLoaded replaces the whole state.
 */
data class RentalsViewState(
    val isLoading: Boolean,
    val error: Exception?,
    val items: Flow<PagingData<Any>>,
) : UiState
