package media

import android.media.MediaPlayer
import logging.AppLogger

/** The one logging point for the ad video player's info and error events. */
object AdPlayerEvents {

    fun reportInfo(mp: MediaPlayer?, source: String?, extraInfo: String?) {
        AppLogger.log("Ad player info: $source ($extraInfo), playing=${runCatching { mp?.isPlaying }.getOrNull()}")
    }

    fun reportError(mp: MediaPlayer?, source: String?, extraInfo: String?) {
        AppLogger.warn("Ad player error: $source ($extraInfo), position=${runCatching { mp?.currentPosition }.getOrNull()}")
    }
}
