/*
 * Carries a paged downloads flow to the reducer, which stores it and clears any error.
 */
package com.lorlerex.downloads.view

import androidx.paging.PagingData
import com.lorlerex.common.data.models.Playable
import kotlinx.coroutines.flow.Flow

class PagedItemsAction(val pagedItems: Flow<PagingData<Playable>>) : DownloadResult()
