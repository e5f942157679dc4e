/*
 * Carries a flow of paged table rows, which the reducer stores as pagedItems while clearing the
 * error.
 */
package com.torbevia.myaccount.presentation.rates

import com.lorlerex.common.data.models.ui.TableItemUI
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

class PagedItemsLoadedAction(val pagedItems: Flow<PagingData<TableItemUI>>) : RatesViewAction()
