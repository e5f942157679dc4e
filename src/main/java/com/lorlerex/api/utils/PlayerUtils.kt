package com.lorlerex.api.utils

import timber.log.Timber

/**
 * Player events shared by the app's players.
 */
object PlayerUtils {
    /** The player has buffered enough to play its stream. */
    fun onPlaybackReady() {
        Timber.d("Playback ready")
    }
}
