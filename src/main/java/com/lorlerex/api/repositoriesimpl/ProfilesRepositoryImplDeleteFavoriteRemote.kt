/*
 * Passes a delete-favorite request straight to api.deleteFavorite, returning its result.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.DeleteFavoriteRequest

internal suspend fun ProfilesRepositoryImpl.deleteFavoriteRemote(
    request: DeleteFavoriteRequest
) = api.deleteFavorite(request)
