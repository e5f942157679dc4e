/*
 * Suspend helper that only releases the fragment's video player, passing true to releasePlayer.
 */
package com.lorlerex.player

internal suspend fun handleAds(playerFragment: PlayerFragment) {
    playerFragment.videoPlayer.releasePlayer(true)
}
