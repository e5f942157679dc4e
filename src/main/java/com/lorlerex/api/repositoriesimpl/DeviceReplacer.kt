/*
 * Wraps two account device calls on CytaApi in safeApiCall(true): moving a registration from one
 * device ID to another, and listing the registered devices.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.requests.ReplaceDeviceRequest
import com.lorlerex.common.data.models.requests.QueryDeviceListRequest

class DeviceReplacer(private val cytaApi: CytaApi) {
    suspend fun replaceDevice(
        oldDeviceId: String,
        newDeviceId: String?
    ) = ReplaceDeviceRequest(subscriberID = null, orgDeviceID = oldDeviceId, destDeviceID = newDeviceId).let { request ->
        safeApiCall(true) {
            cytaApi.replaceDevice(request)
        }
    }

    /** The devices registered on the account (QueryDeviceList); none when the list is absent. */
    suspend fun getDevices(): List<*> =
        safeApiCall(true) { cytaApi.queryDeviceList(QueryDeviceListRequest()) }.devices.orEmpty()

}
