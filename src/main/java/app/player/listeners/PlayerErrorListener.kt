/*
 * Turns MediaPlayer error callbacks into a call on the PlayerListener with readable descriptions
 * of what and extra, and then runs the deferred error action.
 */
package app.player.listeners

import android.media.MediaPlayer
import app.dispatch.DeferredAction
import media.describeExtra
import media.describeWhat

class PlayerErrorListener(private val handler:PlayerListener,private val errorCallback: DeferredAction):
    MediaPlayer.OnErrorListener {

    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        val whatInfo= what.describeWhat()
        val extraInfo = extra.describeExtra()
        // player!! throws NullPointerException if the platform passes null.
        handler.onInfo(player!!,what,whatInfo,extra,extraInfo)
        errorCallback.invoke()

        // Returning false reports the error as unhandled, so MediaPlayer goes on to call its
        // OnCompletionListener.
        return false
    }

}
