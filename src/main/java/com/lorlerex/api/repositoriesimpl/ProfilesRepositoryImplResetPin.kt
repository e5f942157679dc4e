/*
 * Sends a ResetPasswordRequest to api.resetPassword under the name resetPin, returning its result.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.ResetPasswordRequest

internal suspend fun ProfilesRepositoryImpl.resetPin(
    request: ResetPasswordRequest
) = api.resetPassword(request)
