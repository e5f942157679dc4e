package com.lorlerex.player.view

private suspend fun showNoAvailableEpisodeMessageNegativeClicked(fragment: PlayerParentFragment){
    // Treats this choice as the end of playback by running the player's completion handling.
    fragment.playerFragment.videoPlayer.onCompletion()
}
