/*
 * Passes the caller's subscription query unchanged to querySubscription and returns that call's
 * result as its own.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.requests.QuerySubscriptionRequest

internal suspend fun querySubscriptionResponse(
    cytaApi: CytaApi, request: QuerySubscriptionRequest
) = cytaApi.querySubscription(request)
