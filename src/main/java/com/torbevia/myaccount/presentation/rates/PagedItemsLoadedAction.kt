package com.torbevia.myaccount.presentation.rates

import kotlinx.coroutines.flow.Flow

/**
 * The reducer replaces pagedItems and clears error but leaves isLoading unchanged.
 */
class PagedItemsLoadedAction(val pagedItems: Flow<*>) : RatesViewAction()
