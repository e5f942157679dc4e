package com.torbevia.myaccount.presentation.viewinghistory

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * Replaces only items in the state. tableItems keeps its previous flow.
 */
class ViewingHistoryItemsLoaded(val items: Flow<PagingData<Any>>) : ViewingHistoryAction()
