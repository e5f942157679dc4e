/*
 * Action carrying the paged items that reduce copies into the state's items field.
 */
package com.torbevia.myaccount.presentation.viewinghistory

import com.lorlerex.common.data.models.ui.TableItemUI
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

class ViewingHistoryItemsLoaded(val items: Flow<PagingData<TableItemUI>>) : ViewingHistoryAction()
