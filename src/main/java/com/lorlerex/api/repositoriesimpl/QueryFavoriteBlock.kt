/*
 * Captures an API client and a favorites request so the query runs only when this object is
 * invoked from a coroutine.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.requests.QueryFavoriteRequest

internal class QueryFavoriteBlock(
    private val api: CytaApi,
    private val queryFavoriteRequest: QueryFavoriteRequest
) {
    suspend operator fun invoke() = api.queryFavorite(queryFavoriteRequest)
}
