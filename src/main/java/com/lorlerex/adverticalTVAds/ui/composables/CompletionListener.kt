/*
 * Media player completion handler for a video ad. It first reports completion to the optional
 * listener, then clears the ad's shown-states and signals invisibility through resetPlaybackState.
 */
package com.lorlerex.adverticalTVAds.ui.composables

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import app.player.listeners.PlayerListener

/** The video ad played to its end: the listener hears it, then the ad is hidden. */
internal class CompletionListener(
    private val listener: PlayerListener?,
    private val onComplete: (Boolean) -> Unit,
    private val preparedState: MutableState<Boolean>,
    private val playingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val completedState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
    private val skippableState: MutableState<Boolean>
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        listener?.onComplete()
        // resetPlaybackState sets every state it receives to false, so the order the states are
        // passed in does not change the result.
        onComplete.resetPlaybackState(preparedState, playingState, errorState, completedState, visibleState, skippableState)
    }
}
