/*
 * Passes a ModifyPasswordRequest straight to api.modifyPassword, returning its result.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.ModifyPasswordRequest

internal suspend fun ProfilesRepositoryImpl.sendPasswordChange(
    request: ModifyPasswordRequest
) = api.modifyPassword(request)
