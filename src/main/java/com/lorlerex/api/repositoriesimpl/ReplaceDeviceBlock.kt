/*
 * Captures an API client and a device-replacement request, sending it only when invoked from a
 * coroutine.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.requests.ReplaceDeviceRequest

internal class ReplaceDeviceBlock(
    private val cytaApi: CytaApi,
    private val request: ReplaceDeviceRequest
) {
    suspend operator fun invoke() = cytaApi.replaceDevice(request)
}
