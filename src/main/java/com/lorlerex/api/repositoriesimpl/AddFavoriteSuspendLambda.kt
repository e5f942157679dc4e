/*
 * Wraps one favorite-creation request; invoke sends it through the repository's
 * cytaApi.createFavorite and returns whatever that call yields.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.CreateFavoriteRequest

internal class AddFavoriteSuspendLambda(private val repository: DetailsRepositoryImpl, private val createRequest: CreateFavoriteRequest) {
    suspend fun invoke(): Any {
        return repository.cytaApi.createFavorite(createRequest)
    }
}
