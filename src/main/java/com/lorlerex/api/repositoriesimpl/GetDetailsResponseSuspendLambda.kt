/*
 * Wraps one VOD detail request; invoke passes it to the repository's cytaApi.getVodDetails and
 * returns that call's result.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.GetVODDetailRequest

internal class GetDetailsResponseSuspendLambda(private val repository: DetailsRepositoryImpl, private val request: GetVODDetailRequest) {
    suspend fun invoke(): Any {
        return repository.cytaApi.getVodDetails(request)
    }
}
