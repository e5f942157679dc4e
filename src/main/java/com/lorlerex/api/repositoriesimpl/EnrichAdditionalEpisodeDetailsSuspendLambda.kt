/*
 * Wraps one batch VOD list request; invoke sends it through the repository's
 * cytaApi.batchQueryVodList and returns the result.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.BatchQueryVODListRequest

internal class EnrichAdditionalEpisodeDetailsSuspendLambda(private val repository: DetailsRepositoryImpl, private val request: BatchQueryVODListRequest) {
    suspend fun invoke(): Any {
        return repository.cytaApi.batchQueryVodList(request)
    }
}
