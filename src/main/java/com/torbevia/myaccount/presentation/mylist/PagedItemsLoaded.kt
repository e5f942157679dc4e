/*
 * Action whose paged playable stream reduce stores as pagedItems, clearing any error.
 */
package com.torbevia.myaccount.presentation.mylist

import androidx.paging.PagingData
import com.lorlerex.common.data.models.Playable
import kotlinx.coroutines.flow.Flow

class PagedItemsLoaded(
    val pagedItems: Flow<PagingData<Playable>>
) : MyListViewAction()
