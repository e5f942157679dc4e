/*
 * Builds a login request carrying the device model from AuthenticateRepositoryImpl.getDeviceType()
 * and sends it through edsLogin, so callers supply only the API.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.requests.LoginRequest

internal suspend fun loginCoroutineRequest(
    cytaApi: CytaApi
) = cytaApi.edsLogin(
    LoginRequest(deviceModel = AuthenticateRepositoryImpl.getDeviceType())
)
