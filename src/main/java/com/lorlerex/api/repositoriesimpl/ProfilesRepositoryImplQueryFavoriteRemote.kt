/*
 * Passes a favorite query straight to api.queryFavorite, returning its result.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.QueryFavoriteRequest

internal suspend fun ProfilesRepositoryImpl.queryFavoriteRemote(
    request: QueryFavoriteRequest
) = api.queryFavorite(request)
