/*
 * Fetches profiles from api.getProfiles with a fixed query: type 1, count 50, offset 0.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.QueryProfileRequest

internal suspend fun ProfilesRepositoryImpl.getProfilesRemote() =
    api.getProfiles(
        QueryProfileRequest(
            type = 1,
            count = 50,
            offset = 0
        )
    )
