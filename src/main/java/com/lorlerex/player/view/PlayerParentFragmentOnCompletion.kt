/*
 * Forwards the completion event straight to the player fragment's video player.
 */
package com.lorlerex.player.view

suspend fun PlayerParentFragment.onCompletion() {
    playerFragment.videoPlayer.onCompletion()
}
