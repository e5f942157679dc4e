/*
 * Calls edsLoginRoute with a default-constructed LoginRouteRequest, so callers supply only the
 * API.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.requests.LoginRouteRequest

internal suspend fun loginRouteResponse(
    cytaApi: CytaApi
    ) =
    cytaApi.edsLoginRoute(
        LoginRouteRequest()
    )
