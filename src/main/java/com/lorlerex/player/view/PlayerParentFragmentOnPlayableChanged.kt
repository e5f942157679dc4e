/*
 * Except on the first load, checks the new playable's restrictions through the playback controller
 * and waits for the result; a blackout is dispatched through the view model with the success
 * handler, and failures reach the error handler.
 */
package com.lorlerex.player.view

import com.lorlerex.api.repositoriesimpl.PlaybackController
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.RestrictionsItemUI
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.DispatchingLambda

internal suspend fun PlayerParentFragment.onPlayableChanged(playable: Playable) {
    try {
        if (!isFirstLoad) {
            val successEvent = PlayerEventHandler(this@onPlayableChanged, 4)
            val errorEvent = PlayerEventHandler(this@onPlayableChanged, 5)
            (viewModel.videoRepository as PlaybackController).checkRestrictions(
                RestrictionsItemUI(playable, 6, 12),
                wait = true,
                onPlayBlackOut = { DispatchingLambda(viewModel, successEvent, 3)(it) },
                errorCallback = PlayerCallbackFunction(errorEvent),
            )
        }
    } catch (e: Exception) {
        // Any exception is only logged, so a failed check never propagates to the caller.
        e.printStackTrace()
    }
}
