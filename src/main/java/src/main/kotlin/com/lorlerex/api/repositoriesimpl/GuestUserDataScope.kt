/*
 * Builds a coroutine-scope block that starts one async batch VOD query for the given IDs. The
 * block appends the resulting Deferred to the caller's list and leaves the awaiting to whoever
 * owns that list.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.models.requests.BatchQueryVODListRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal fun HomeRepositoryImpl.guestUserDataScope(
    vodIdsBatch: List<String>,
    enrichedVodDetailsResponse: MutableList<Deferred<ApiResult<*>>>
): suspend CoroutineScope.() -> Unit = {
    enrichedVodDetailsResponse.add(
        this.async {
            // The batch query is wrapped in two nested safe calls.
            safeApiCall(showLoading = true) {
                // One request carries the whole vodIdsBatch list as given, so an empty list still
                // builds a request.
                val finalRequest = BatchQueryVODListRequest(vodIDs = vodIdsBatch)
                safeApiCall(showLoading = true) { cytaApi.batchQueryVodList(finalRequest) }
            }
        }
    )
}
