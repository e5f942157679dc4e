/*
 * Passes a delete-profile request straight to api.deleteProfile, returning its result.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.DeleteProfileRequest

internal suspend fun ProfilesRepositoryImpl.deleteProfileRemote(
    request: DeleteProfileRequest
) = api.deleteProfile(request)
