/*
 * Forwards the prepared callback of MediaPlayer to the PlayerListener, and a null player throws
 * NullPointerException.
 */
package app.player.listeners

import android.media.MediaPlayer

class PlayerPreparedListener(private val handler: PlayerListener): MediaPlayer.OnPreparedListener
{
    override fun onPrepared(player: MediaPlayer?)
    {
       handler.onPrepared(player!!)
    }
}
