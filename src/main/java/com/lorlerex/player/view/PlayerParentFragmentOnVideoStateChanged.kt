package com.lorlerex.player.view

/**
 * The paused argument is not read.
 */
private suspend fun PlayerParentFragment.onVideoStateChanged(paused: Boolean) {
    // Only the repository is touched; the call made on it does no work.
    viewModel.videoRepository
}
