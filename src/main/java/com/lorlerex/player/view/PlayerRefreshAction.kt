/*
 * Reloads polls for the stored text, then sets the shown channel index to the one the view model
 * reports as current.
 */
package com.lorlerex.player.view

class PlayerRefreshAction(
    private val fragment: PlayerParentFragment,
    private val text: String,
    private val kind: Int
) : () -> Unit {


    override fun invoke() {
        fragment.loadPolls(text)

        fragment.uiState.playingNowChannelCurrentIndex.intValue = fragment.viewModel.findCurrentChannelIndex()
    }
}
