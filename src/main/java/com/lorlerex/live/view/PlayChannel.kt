/*
 * Requests a stream for a playable's channel, then calls onSuccess or turns a non-null error into
 * LiveErrorState.
 */
package com.lorlerex.live.view

import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.repositories.requestStream

suspend fun LiveViewModel.playChannel(
    playable: Playable,
    onSuccess: () -> Unit
) {
    // A missing channel yields an empty id.
    val id = playable.channel?.id ?: ""
    videoRepository.requestStream(
        id, playable,
        onSuccess = onSuccess,
        onError = { it?.let { e -> setState(LiveErrorState(e)) } }
    )
}
