/*
 * Wraps a single ProfileModelRequest in a ModifyProfileRequest and sends it through
 * api.modifyProfile, returning its result.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.general.ProfileModelRequest
import com.lorlerex.common.data.models.requests.ModifyProfileRequest

internal suspend fun ProfilesRepositoryImpl.modifyProfileRemote(
    profile: ProfileModelRequest
) = api.modifyProfile(
    ModifyProfileRequest(profile)
)
