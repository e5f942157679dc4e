package app.player.listeners

import android.media.MediaPlayer
import app.dispatch.DeferredAction
import reflect.describeExtra
import reflect.describeWhat

class PlayerErrorListener(private val handler:PlayerListener,private val errorCallback: DeferredAction):
    MediaPlayer.OnErrorListener {

    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        val whatInfo= describeWhat(what)
        val extraInfo = describeExtra(extra)
        // The handler is told first, then errorCallback runs.
        handler.onInfo(player!!,what,whatInfo,extra,extraInfo)
        errorCallback.invoke()

        // Returning false makes MediaPlayer go on to call its OnCompletionListener.
        return false
    }

}
