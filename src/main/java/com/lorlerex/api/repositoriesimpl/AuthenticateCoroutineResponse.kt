/*
 * Passes the caller's authenticate request straight to edsAuthenticate and returns whatever that
 * suspend call returns.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.requests.AuthenticateRequest

internal suspend fun authenticateCoroutineResponse(
    cytaApi: CytaApi, request: AuthenticateRequest
) = cytaApi.edsAuthenticate(request)
