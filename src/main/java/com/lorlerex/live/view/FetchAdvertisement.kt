/*
 * Loads the advertisement for the given orientation and stores it in the view model state.
 */
package com.lorlerex.live.view

import app.crash.GlobalState
import com.lorlerex.common.data.models.ui.OrientationUI

suspend fun LiveViewModel.fetchAdvertisement(orientation: OrientationUI) {
    try {
        // Copying the current state keeps every other field and replaces only
        // advertisementWrapper.
        val nextState = state.value.copy(
            advertisementWrapper = fetchLiveTVAdvertisementUseCase.repository.getAdvertisement(orientation)
        )
        state.value = nextState
    } catch (e: Exception) {
        e.printStackTrace()
        GlobalState.postError(e)
    }
}
