/*
 * Passes a create-favorite request straight to api.createFavorite, returning its result.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.CreateFavoriteRequest

internal suspend fun ProfilesRepositoryImpl.createFavoriteRemote(
    request: CreateFavoriteRequest
) = api.createFavorite(request)
