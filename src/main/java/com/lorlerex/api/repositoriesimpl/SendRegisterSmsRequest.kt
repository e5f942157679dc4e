/*
 * Sends the caller's SMS request through registerSMS and returns that call's result unchanged.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.requests.SendSMSRequest

internal suspend fun sendRegisterSmsRequest(
    cytaApi: CytaApi, request: SendSMSRequest
) = cytaApi.registerSMS(request)
