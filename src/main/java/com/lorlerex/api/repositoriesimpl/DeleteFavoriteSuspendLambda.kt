/*
 * Wraps one favorite-deletion request; invoke hands it to the repository's cytaApi.deleteFavorite
 * and returns that call's result.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.DeleteFavoriteRequest

internal class DeleteFavoriteSuspendLambda(private val repository: DetailsRepositoryImpl, private val deleteRequest: DeleteFavoriteRequest) {
    suspend fun invoke(): Any {
        return repository.cytaApi.deleteFavorite(deleteRequest)
    }
}
