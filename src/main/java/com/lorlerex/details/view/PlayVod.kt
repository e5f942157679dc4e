/*
 * Requests a stream for a VOD or its trailer, with an optional parental code, and reports through
 * onSuccess and onError.
 */
package com.lorlerex.details.view

import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.repositories.requestStreamWithLock

internal suspend fun DetailsViewModel.playVod(trailerId: String?, playable: Playable, parentalCode: String, onError: (Throwable?) -> Unit, onSuccess: () -> Unit) {
    try {
        // A non-null trailerId both swaps the media id into a copy of the playable and sets the
        // catch-up flag.
        val catchupItem = trailerId != null

        val playableToPlay = playable.copy(mediaId = trailerId ?: playable.mediaId)

        videoRepository.requestStreamWithLock(
            playableToPlay,
            null,
            parentalCode.ifEmpty { null },
            catchupItem,
            0,
            { onSuccess() },
            { onError(it) }
        )
    } catch (e: Exception) {
        e.printStackTrace()
        // An empty parental code is passed on as null.
        onError(e)
    }
}
