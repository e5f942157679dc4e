package app.player.listeners

import android.media.MediaPlayer
import reflect.describeExtra
import reflect.describeWhat

class PlayerInfoListener(private val handler: PlayerListener): MediaPlayer.OnInfoListener
{
    override fun onInfo(player: MediaPlayer?, what: Int, extra: Int): Boolean
    {
        val whatInfo= describeWhat(what)
        val extraInfo = describeExtra(extra)

        // A null player throws before the handler is reached.
        handler.onError(player!!,what,whatInfo,extra,extraInfo)
        // Returning false reports the info as not handled.
        return false;
    }
}
