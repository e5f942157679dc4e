/*
 * Carries a fetched subscription list to the reducer, which stores it as items.
 */
package com.norrifen.subscriptions.presentation.subscriptions

class ItemsLoaded(val items: List<Any>) : SubscriptionsViewAction()
