/*
 * Passes a delete-lock request straight to api.unlockContent, returning its result.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.DeleteLockRequest

internal suspend fun ProfilesRepositoryImpl.unlockContentRemote(
    request: DeleteLockRequest
) = api.unlockContent(request)
