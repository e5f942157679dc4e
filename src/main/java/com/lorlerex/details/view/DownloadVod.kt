/*
 * Passes a VOD download request straight to the video repository; results arrive only through
 * onSuccess and onError, and nothing here catches exceptions.
 */
package com.lorlerex.details.view

import com.lorlerex.common.data.models.Playable
import app.download.DownloadTracker

internal suspend fun DetailsViewModel.downloadVod(
    playable: Playable,
    downloadTracker: DownloadTracker?,
    clearKey: String,
    onSuccess: () -> Unit,
    onError: (Throwable?) -> Unit
) {
    videoRepository.downloadVod(playable, downloadTracker, clearKey, onSuccess, onError)
}
