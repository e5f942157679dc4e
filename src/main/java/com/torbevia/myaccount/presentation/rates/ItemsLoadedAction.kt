package com.torbevia.myaccount.presentation.rates

import kotlinx.coroutines.flow.Flow

/**
 * The reducer stores this in items and clears both loading and error.
 */
class ItemsLoadedAction(val items: Flow<*>) : RatesViewAction()
