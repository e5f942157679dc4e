/*
 * Starts a VOD download through videoRepository, using the current playableLiveData value as a
 * String.
 */
package com.lorlerex.torbevia

import com.lorlerex.common.data.models.Playable
import app.download.DownloadTracker

suspend fun MainViewModel.downloadVod(
    playable: Playable,
    downloadTracker: DownloadTracker,
    onError: (Throwable) -> Unit,
    onSuccess: () -> Unit
) {
    val value = playableLiveData.value as String
    // Null errors never reach onError.
    videoRepository.downloadVod(playable, downloadTracker, value, onSuccess) { it?.let(onError) }
}
