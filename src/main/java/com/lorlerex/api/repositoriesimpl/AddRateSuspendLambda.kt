/*
 * Wraps one content-score request; invoke passes it to the repository's cytaApi.addRate and
 * returns that call's result.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.CreateContentScoreRequest

internal class AddRateSuspendLambda(private val repository: DetailsRepositoryImpl, private val request: CreateContentScoreRequest) {
    suspend fun invoke(): Any {
        return repository.cytaApi.addRate(request)
    }
}
