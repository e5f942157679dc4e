/*
 * Starts playback of a playable through videoRepository, choosing the request by the repository's
 * current play type: live playback asks by id, and any other type goes through
 * requestStreamWithLock with the whole playable and the parental PIN. Results come back only
 * through the callbacks: null errors from the repository are dropped, and exceptions thrown in the
 * coroutine go to onError rather than to a CyneRenError action.
 */
package com.lorlerex.tvguide

import androidx.lifecycle.viewModelScope
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.repositories.requestStream
import com.lorlerex.common.repositories.requestStreamWithLock
import kotlinx.coroutines.launch

fun TvGuideViewModel.playAsset(playable: Playable, parentalPin: String?, onError: (Throwable) -> Unit = {}, onSuccess: () -> Unit) {
    viewModelScope.launch {
        try {
            val type = videoRepository.playType
            if (type == PlayType.LIVE) {
                // live streams are requested by channel id, falling back to the playable's own id
                videoRepository.requestStream(
                    playable.channel?.id ?: playable.id,
                    parentalPin = parentalPin,
                    onSuccess = { onSuccess() },
                    onError = { e -> if (e != null) onError(e) }
                )
            }
            else {
                videoRepository.requestStreamWithLock(
                    playable,
                    parentalPin = parentalPin,
                    onSuccess = { onSuccess() },
                    onError = { e -> if (e != null) onError(e) }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onError(e)
        }
    }
}
