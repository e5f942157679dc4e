/*
 * Fetches details of the current target episode, falling back to the playable's own id, and
 * renders them in the info Compose view.
 */
package com.lorlerex.player.view

suspend fun PlayerParentFragment.showInfoDetails() {
    val playable = currentPlayable
    val contentId = playable?.targetEpisode?.id ?: currentPlayable?.id

    viewModel.getDetailsSync(contentId).apply {
        uiState.isInfoLoading.value = true
        binding!!.infoComposeView.setContent {
            PlayerTabsContent(this@apply, this@showInfoDetails)()
        }
    }
}
