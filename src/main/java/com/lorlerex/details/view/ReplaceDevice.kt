/*
 * Replaces the given device through deleteDeviceUseCase's repository; failures become an
 * ErrorState.
 */
package com.lorlerex.details.view

internal suspend fun DetailsViewModel.replaceDevice(deviceId: String) {
    try {
        deleteDeviceUseCase.repository.replaceDevice(deviceId, null)
    } catch (e: Exception) {
        e.printStackTrace()
        dispatch(ErrorState(e))
    }
}
