/*
 * MediaPlayer info callback that only relays each info event, with descriptions of its what and
 * extra codes, to the optional player listener.
 */
package com.lorlerex.adverticalTVAds.ui.composables

import android.media.MediaPlayer
import media.describeExtra
import media.describeWhat
import app.player.listeners.PlayerListener

internal class VideoInfoListener(
    private val listener: PlayerListener?
) : MediaPlayer.OnInfoListener {
    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        listener?.onInfo(mp!!, what, what.describeWhat(), extra, extra.describeExtra())
        // Returning false reports the event as not handled here.
        return false
    }
}
