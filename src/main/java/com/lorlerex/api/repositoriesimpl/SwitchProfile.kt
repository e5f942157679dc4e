/*
 * Forwards a caller-built switch-profile request to switchProfile without changing it.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.requests.SwitchProfileRequest

internal suspend fun switchProfile(
    cytaApi: CytaApi, request: SwitchProfileRequest
) = cytaApi.switchProfile(request)
