package com.lorlerex.common.data.models

/**
 * Sealed, so a when over both kinds needs no else branch.
 */
sealed class PreviewThumbnailsSource {

    data class Filmstrip(
        val timedThumbnails: List<TimedThumbnail>
    ) : PreviewThumbnailsSource()

    /** Represents sprite sheets support for the preview thumbnails. */
    data class Sprite(val sheets: List<Sheet>) : PreviewThumbnailsSource()
}
