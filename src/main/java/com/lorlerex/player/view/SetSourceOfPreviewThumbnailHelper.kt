/*
 * Loads preview thumbnails into the fragment's image loader, if present, and prefetches the one
 * for position 0.
 */
package com.lorlerex.player.view

internal suspend fun setSourceOfPreviewThumbnailHelper(fragment: PlayerParentFragment){
    val thumbnailHelper = fragment.imageLoader ?: return
    thumbnailHelper.source = fragment.viewModel.loadPreviewThumbnails()
    thumbnailHelper.prefetchForPosition(0L)
}
