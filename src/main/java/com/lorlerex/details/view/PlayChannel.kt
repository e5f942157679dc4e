/*
 * Starts channel playback by resolving the channel id, choosing the playable, recording it on the
 * PlaybackController and requesting a catch-up or live stream. The controller's currentPlayable,
 * playType and cachedFlag are set before requestStream, which then reports through onSuccess and
 * onError.
 */
package com.lorlerex.details.view

import com.lorlerex.api.repositoriesimpl.PlaybackController
import com.lorlerex.api.repositoriesimpl.PlaybillListRepositoryImpl
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.RestrictionsItemUI
import com.lorlerex.common.repositories.requestStream
import com.lorlerex.common.extensions.isHuaweiManufacturer
import app.crash.GlobalState

internal suspend fun DetailsViewModel.playChannel(
    playable: Playable,
    forceLive: Boolean,
    shouldStartOver: Boolean,
    pin: String,
    cameraId: String?,
    onError: ((Throwable?) -> Unit)?,
    onSuccess: (() -> Unit)?
) {
    // Without a channel id on the playable or on its channel, the function returns before anything
    // is set.
    try {
        (playable.channelId ?: playable.channel?.id ?: return)
            .let {
                val channel = playable.channel
                // With forceLive the channel's current playbill is fetched and given the
                // playable's channel object; if the lookup yields null, that null becomes the
                // current playable.
                val currentPlayable = if (forceLive) {
                    (playbillRepository as PlaybillListRepositoryImpl).getCurrentPlaybillOfChannel(it)
                        ?.copy(channel = channel)
                } else playable
                (videoRepository as PlaybackController).currentPlayable = currentPlayable
                // On Huawei devices the global playable LiveData is left untouched.
                if (!isHuaweiManufacturer()) {
                    GlobalState.playableItemLiveData.value =
                        (videoRepository as PlaybackController).currentPlayable
                }

                // Catch-up is chosen only when the item is not current and live was not forced.
                if (!playable.isCurrent() && !forceLive) {
                    (videoRepository as PlaybackController).playType = PlayType.CATCHUP
                    val restrictionsItem = RestrictionsItemUI(playable, 0, 0)
                    // Catch-up passes the playable itself and no camera id.
                    videoRepository.requestStream(it, playable, pin, restrictionsItem, null, { onSuccess?.invoke() }) { t -> onError?.invoke(t) }
                } else {
                    (videoRepository as PlaybackController).playType = PlayType.LIVE
                    (videoRepository as PlaybackController).cachedFlag = shouldStartOver
                    // If the forced-live lookup returned null, restrictions are built from the
                    // original playable.
                    val restrictionsItem = RestrictionsItemUI((videoRepository as PlaybackController).currentPlayable ?: playable, 0, 0)
                    videoRepository.requestStream(it, null, pin, restrictionsItem, cameraId, { onSuccess?.invoke() }) { t -> onError?.invoke(t) }
                }
            }
    } catch (e: Exception) {
        e.printStackTrace()
        // Only ErrorItemUI exceptions reach onError (its handler takes nothing else); any other
        // exception is shown as the app's error, as the stream request shows its own.
        if (e is ErrorItemUI) {
            onError?.invoke(e)
        } else GlobalState.postError(e)
    }
}
