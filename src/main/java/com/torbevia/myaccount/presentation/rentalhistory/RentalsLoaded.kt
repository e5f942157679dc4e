/*
 * Action carrying the paged rental items, which reduce puts into the state.
 */
package com.torbevia.myaccount.presentation.rentalhistory

import com.lorlerex.common.data.models.ui.TableItemUI
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

class RentalsLoaded(val items: Flow<PagingData<TableItemUI>>) : RentalHistoryAction()
