/*
 * Action carrying the paged table rows that reduce copies into the state's tableItems field.
 */
package com.torbevia.myaccount.presentation.viewinghistory

import com.lorlerex.common.data.models.ui.TableItemUI
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

class ViewingHistoryTableLoaded(val tableItems: Flow<PagingData<TableItemUI>>) : ViewingHistoryAction()
