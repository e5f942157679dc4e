/*
 * Carries a flow of paged table rows, which the reducer stores as items while clearing loading and
 * error.
 */
package com.torbevia.myaccount.presentation.rates

import com.lorlerex.common.data.models.ui.TableItemUI
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

class ItemsLoadedAction(val items: Flow<PagingData<TableItemUI>>) : RatesViewAction()
