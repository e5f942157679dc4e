/*
 * Result action carrying fetched purchases, which the reducer copies into items.
 */
package com.norrifen.subscriptions.presentation.purchases

@Suppress("unused")
class ItemsLoaded(val items: List<Any>) : PurchasesResult()
