/*
 * Warms Coil's memory and disk caches by enqueuing one request per URL, keyed by the URL itself.
 */
package com.lorlerex.player

import coil.request.ImageRequest
import coil.size.Size
import com.lorlerex.common.data.models.PreviewThumbnailsSource

internal fun prefetchThumbnails(helper: ThumbnailPrefetcher, urlsToPrefetch: List<String>) {
    for (url in urlsToPrefetch) {
        val builder = ImageRequest.Builder(helper.context)
            .data(url)
            .memoryCacheKey(url)
            .diskCacheKey(url)
            .allowHardware(false)
        // Sprite sources load at Size.ORIGINAL so the full sheet is cached, not a scaled copy.
        if (helper.source is PreviewThumbnailsSource.Sprite) {
            builder.size(Size.ORIGINAL)
            builder.listener(object : ImageRequest.Listener {})
        }
        val imageLoader = helper.imageLoader
        // With a null imageLoader, every URL is skipped silently. An empty list does nothing.
        if (imageLoader != null) {
            val request = builder.build()
            imageLoader.enqueue(request)
        }
    }
}
