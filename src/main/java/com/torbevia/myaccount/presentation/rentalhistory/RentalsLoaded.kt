package com.torbevia.myaccount.presentation.rentalhistory

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * Reducing this replaces the state's items and clears any earlier error.
 */
class RentalsLoaded(val items: Flow<PagingData<Any>>) : RentalHistoryAction()
