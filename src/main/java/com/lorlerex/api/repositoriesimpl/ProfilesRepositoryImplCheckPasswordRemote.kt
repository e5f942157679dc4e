/*
 * Passes a password-check request straight to api.checkPassword and returns its result.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.CheckPasswordRequest

internal suspend fun ProfilesRepositoryImpl.checkPasswordRemote(
    request: CheckPasswordRequest
) = api.checkPassword(request)
