package com.lorlerex.player.view

import com.lorlerex.common.exoplayer.BasePlayer

internal class CreateBookmarksTask(
    private val viewModel: PlayerViewModel,
    private val handleError: (Exception) -> Unit
) {
    suspend operator fun invoke() {
        try {
            // Does nothing without player vars or a video player; exceptions are only printed.
            viewModel.uiState.value.playerVars.value?.videoPlayer?.let { player ->
                player.createBookmarks(handleError)
            }
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }
}
