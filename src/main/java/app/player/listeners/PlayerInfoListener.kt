/*
 * Turns MediaPlayer info callbacks into a call on the PlayerListener with readable descriptions of
 * what and extra.
 */
package app.player.listeners

import android.media.MediaPlayer
import media.describeExtra
import media.describeWhat

class PlayerInfoListener(private val handler: PlayerListener): MediaPlayer.OnInfoListener
{
    override fun onInfo(player: MediaPlayer?, what: Int, extra: Int): Boolean
    {
        val whatInfo= what.describeWhat()
        val extraInfo = extra.describeExtra()

        // player!! throws NullPointerException if the platform passes null.
        handler.onError(player!!,what,whatInfo,extra,extraInfo)
        // Returning false tells MediaPlayer that the info event was not handled here.
        return false;
    }
}
