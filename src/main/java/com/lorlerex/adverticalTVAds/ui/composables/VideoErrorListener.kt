/*
 * MediaPlayer error callback that passes each error to the optional player listener, with readable
 * descriptions of both codes. It then resets the shared playback state holders through the
 * resetPlaybackState extension on the reset callback.
 */
package com.lorlerex.adverticalTVAds.ui.composables

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import com.lorlerex.adverticalTVAds.model.responses.AdResponse
import media.describeExtra
import media.describeWhat
import app.player.listeners.PlayerListener

internal class VideoErrorListener(
    private val listener: PlayerListener?,
    private val onReset: (Boolean) -> Unit,
    private val playingState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val completedState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
    private val skippableState: MutableState<Boolean>
) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        listener?.onError(mp!!, what, what.describeWhat(), extra, extra.describeExtra())
        // The reset runs whether or not a listener is set, so the state holders are cleared on
        // every error.
        onReset.resetPlaybackState(
            playingState = playingState,
            visibleState = visibleState,
            errorState = errorState,
            completedState = completedState,
            loadingState = loadingState,
            skippableState = skippableState
        )
        // Returning false marks the error as unhandled, so the platform's default error handling,
        // which goes on to call the completion callback, still runs after this reset.
        return false
    }
}
