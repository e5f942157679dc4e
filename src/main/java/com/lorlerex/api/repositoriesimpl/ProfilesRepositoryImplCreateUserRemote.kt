/*
 * Sends an add-profile request to api.createUser and returns its result.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.AddProfileRequest

internal suspend fun ProfilesRepositoryImpl.createUserRemote(
    request: AddProfileRequest
) = api.createUser(request)
