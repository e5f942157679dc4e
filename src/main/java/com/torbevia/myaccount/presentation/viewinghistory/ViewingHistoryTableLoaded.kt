package com.torbevia.myaccount.presentation.viewinghistory

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * Replaces only tableItems in the state. items keeps its previous flow.
 */
class ViewingHistoryTableLoaded(val tableItems: Flow<PagingData<Any>>) : ViewingHistoryAction()
