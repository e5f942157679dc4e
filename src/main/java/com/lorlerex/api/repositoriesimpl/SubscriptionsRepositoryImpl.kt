/*
 * Fetches subscription and product data through CytaApi and turns the results into ProductItemUI
 * lists. getPurchases makes one subscription query and keeps the items that have a playable,
 * optionally only those still running. getSubscriptions makes three separate queries, merges a
 * product catalogue with current subscriptions that have no playable, then removes duplicate ids
 * and sorts. Each call goes through safeApiCall, and a null list in any response becomes an empty
 * list.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.requests.QueryProductRequest
import com.lorlerex.common.data.models.requests.QuerySubscriptionRequest
import com.lorlerex.common.data.models.responses.QueryProductResponse
import com.lorlerex.common.data.models.responses.QuerySubscriptionResponse
import com.lorlerex.common.data.models.ui.ProductItemUI
import logging.AppLogger
import org.threeten.bp.ZonedDateTime

class SubscriptionsRepositoryImpl(private val cytaApi: CytaApi) {
    /**
     * Queries subscriptions and converts them to product items, keeping only those that carry a playable.
     * With [selectActiveOnly] only items with a matching end time are returned.
     */
    suspend fun getPurchases(
        startDate: ZonedDateTime?,
        endDate: ZonedDateTime?,
        selectActiveOnly: Boolean
    ): List<ProductItemUI> {
        // One request with count 50 from offset 0; no further pages are requested, and a null
        // start or end date is passed on unchanged.
        val request = QuerySubscriptionRequest(
            fromDate = startDate,
            toDate = endDate,
            count = 50,
            offset = 0
        )
        val response: QuerySubscriptionResponse = safeApiCall(true) { cytaApi.querySubscription(request) }
        val products = response.products?.let {
            it.map { product -> product.toProductItemUI() }.filter { item ->
                item.playable != null
            }
        } ?: emptyList()

        return if (selectActiveOnly) {
            // An item with no end time is dropped, and isAfter is strict, so an end time equal to
            // the current instant also counts as ended.
            products.filter { it.endTime?.isAfter(ZonedDateTime.now()) ?: false }
        } else {
            products
        }
    }

    /**
     * Returns catalogue products together with current subscriptions, one entry per product id,
     * ordered by isMain and then by name.
     */
    suspend fun getSubscriptions(): List<ProductItemUI> {
        val productItems = mutableListOf<ProductItemUI>()

        val subscriptionRequest = QuerySubscriptionRequest(
            count = 50,
            offset = 0
        )
        // Current subscriptions without a playable, kept by end time and marked as subscribed
        val activeSubscriptionProducts =
            safeApiCall<QuerySubscriptionResponse>(true) { cytaApi.querySubscription(subscriptionRequest) }.products?.let {
                it.map { product -> product.toProductItemUI() }
                    .filter { item -> item.playable == null }
                    .filter { it.endTime?.isAfter(ZonedDateTime.now()) ?: false }
                    .map { item -> item.copy(isSubscribed = true) }
            } ?: emptyList()

        // The two catalogue queries differ only in the online-purchase flag and in isMain, which
        // only the second request sets.
        val basicSubscriptionRequest =
            QueryProductRequest(
                queryType = "ALL",
                count = -1,
                offset = 0,
                isEnableOnlinePurchase = "YES"
            )
        val mainSubscriptionRequest =
            QueryProductRequest(
                queryType = "ALL",
                count = -1,
                offset = 0,
                isEnableOnlinePurchase = "NO",
                isMain = "0"
            )
        val basicSubscriptionProducts =
            safeApiCall<QueryProductResponse>(true) {
                cytaApi.queryProduct(basicSubscriptionRequest)
            }.productList?.map { product -> product.toProductItemUI() } ?: emptyList()

        val mainSubscriptionProducts =
            safeApiCall<QueryProductResponse>(true) {
                cytaApi.queryProduct(mainSubscriptionRequest)
            }.productList?.map { product -> product.toProductItemUI() } ?: emptyList()

        // Insertion order matters because distinctBy below keeps the first item seen for each id,
        // so a catalogue entry that shares an id with an active subscription is the one kept.
        productItems.addAll(basicSubscriptionProducts)
        productItems.addAll(mainSubscriptionProducts)
        productItems.addAll(activeSubscriptionProducts)

        // Each product is checked against the ones already subscribed to
        val alreadySubscribedProducts = productItems.filter { it.isSubscribed == true }
        productItems.map { it.checkIfPurchaseIsAllowed(alreadySubscribedProducts) }

        // Logging runs before deduplication, so an id found in several lists is logged once for
        // each occurrence.
        for (product in productItems) {
            val m = "ProductId: ${product.id} - ${product.name}"
            AppLogger.log(m)
        }
        // compareBy uses natural ordering, where a null key sorts ahead of any non-null one; items
        // with equal isMain are ordered by name.
        return productItems.distinctBy { it.id }
            .sortedWith(compareBy<ProductItemUI> { it.isMain }.thenBy { it.name })
    }
}
