/*
 * Stops player ads, then clears the playing-ad and skip-ad flags in the fragment's UI state.
 */
package com.lorlerex.player.view

class ClearAdStateAction(private val fragment: PlayerParentFragment) : () -> Unit {
    override fun invoke() {
        fragment.playerFragment.videoPlayer.stopAds()
        fragment.uiState.isPlayingAd.value = false
        fragment.uiState.isSkipAdAvailable.value = false
    }
}
