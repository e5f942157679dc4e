/*
 * Starts one batch VOD-list request for a fixed list of IDs in the given scope and appends its
 * Deferred to a list shared with the creator; invoking does not wait for the result.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.models.requests.BatchQueryVODListRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class EnrichVodDetailsBlock(
    private val enrichedVodDetailsResponse: MutableList<Deferred<*>>,
    private val vodIdsBatch: List<String>,
    private val repository: FavoritesRepositoryImpl
) {
    operator fun invoke(coroutineScope: CoroutineScope) {
        enrichedVodDetailsResponse += coroutineScope.async {
            safeApiCall(true) {
                val batchRequest = BatchQueryVODListRequest(
                    vodIdsBatch
                )
                // The inner wrap covers only the API call, while the outer one also covers
                // building the request.
                safeApiCall(true) {
                    repository.cytaApi.batchQueryVodList(batchRequest)
                }
            }
        }
    }
}
