/*
 * Passes a lock query straight to api.queryLocked, returning its result.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.QueryLockRequest

internal suspend fun ProfilesRepositoryImpl.queryLockedRemote(
    request: QueryLockRequest
) = api.queryLocked(request)
