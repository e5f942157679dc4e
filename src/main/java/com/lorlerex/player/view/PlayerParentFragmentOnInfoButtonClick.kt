package com.lorlerex.player.view

suspend fun PlayerParentFragment.onInfoButtonClick() {
    val playable = getCurrentPlayable()
    // Prefers the target episode's id, falling back to the playable's own id; null when nothing is
    // playing.
    val contentId = playable?.targetEpisode?.id ?: getCurrentPlayable()?.id

    viewModel.getDetailsSync(contentId).apply {
        uiState.isInfoLoading.value = true
        binding!!.infoComposeView.setContent {
            MetadataPlayerView(
                playerData = this@apply,
                isInfoButtonClicked = true,
                onMetadataClick = {
                    closeIconButton()
                },
            )
        }
    }
}
