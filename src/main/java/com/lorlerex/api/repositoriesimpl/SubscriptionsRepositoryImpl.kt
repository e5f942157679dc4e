package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.requests.QueryProductRequest
import com.lorlerex.common.data.models.requests.QuerySubscriptionRequest
import java.time.ZonedDateTime

class SubscriptionsRepositoryImpl (
    private val api: CytaApi,
) {
    /**
     * Both dates default to null, so only canceled must be passed.
     */
    suspend fun getPurchases(
        startDate: ZonedDateTime? = null,
        endDate: ZonedDateTime? = null,
        canceled: Boolean
    ): Any? {
        val request: QuerySubscriptionRequest = buildQuerySubscriptionRequest(
            startDate,
            endDate,
            canceled
        )
        val response = safeCall { api.querySubscription(request) }
        return response
    }

    suspend fun getSubscriptions(): List<Any?> {
        val querySubscriptionRequest: QuerySubscriptionRequest = buildQuerySubscriptionRequest()
        // The three calls run one after another, each awaited before the next request is built.
        val querySubscriptionResponse = safeCall {
            api.querySubscription(querySubscriptionRequest)
        }
        val basicSubscriptionsRequest: QueryProductRequest = buildBasicSubscriptionsRequest()
        val basicSubscriptions = safeCall {
            api.queryProduct(basicSubscriptionsRequest)
        }
        val additionalSubscriptionsRequest: QueryProductRequest = buildAdditionalSubscriptionsRequest()
        val additionalSubscriptions = safeCall {
            api.queryProduct(additionalSubscriptionsRequest)
        }
        // Positions are fixed: index 0 holds the subscription query, 1 the basic products and 2
        // the additional products, so callers reading by index depend on this order.
        return listOf(
            querySubscriptionResponse,
            basicSubscriptions,
            additionalSubscriptions,
        )
    }

}
