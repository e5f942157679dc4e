package com.lorlerex.player.view

private suspend fun setSourceOfPreviewThumbnailHelper(fragment: PlayerParentFragment){
    // With no image loader nothing is loaded. Otherwise thumbnails are prefetched from position 0.
    val thumbnailHelper = fragment.imageLoader ?: return
    thumbnailHelper.setSource(fragment.viewModel.loadPreviewThumbnails())
    thumbnailHelper.prefetchForPosition(0L)
}
