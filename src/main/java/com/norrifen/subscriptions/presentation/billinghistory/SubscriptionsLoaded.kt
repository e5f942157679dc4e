/*
 * An action that carries fetched items, untyped, for the reducer to store as they are.
 */
package com.norrifen.subscriptions.presentation.billinghistory

class SubscriptionsLoaded(val items: List<Any>) : BillingHistoryState()
