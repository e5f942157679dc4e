/*
 * Passes a create-lock request straight to api.lockContent, returning its result.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.CreateLockRequest

internal suspend fun ProfilesRepositoryImpl.lockContentRemote(
    request: CreateLockRequest
) = api.lockContent(request)
