/*
 * Turns Media3 player callbacks into QoE reports for one playback session, covering start, pause,
 * resume, buffering, seeks, stop, completion and errors. Several callbacks share the flags and
 * counter below, and onIsPlayingChanged reads what onPlaybackStateChanged and
 * onPositionDiscontinuity wrote. Because of this, a session's first start is reported only after
 * the first READY has raised stateChangeCount to 1. Statistics snapshots read the assigned
 * player's current video format and the last resolution seen. finishSession closes the session,
 * resets the shared state and detaches this listener.
 */
package player.analytics

import androidx.media3.common.Player
import androidx.media3.common.PlaybackException
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer

import app.qoe.model.Statistics

import net.landevan.soeasy.qoe.core.QoeEventDispatcher
import net.landevan.soeasy.qoe.core.QoePlayerEventReporter

class ExoPlayerQoeListener : QoePlayerEventReporter(), Player.Listener {
    /**
     * Set when playback jumps back to zero, so the next playing change is reported as a fresh
     * start rather than a resume.
     */
    var positionReset = false
    /**
     * Counts READY transitions, starts and pauses. A value of 1 means READY has arrived once and
     * no start has been reported yet.
     */
    var stateChangeCount = 0
    var ended = false
    /**
     * True between BUFFERING and READY, which keeps a stall from being reported as a pause.
     */
    var buffering = false
    var videoResolution: String? = null
    /**
     * Assigned by the caller. While it is null, every statistic is built from nulls, and bitrate
     * and frame rate become the text "null".
     */
    var player: ExoPlayer? = null

    fun finishSession() {
        val statistics = Statistics(
            player?.videoFormat?.bitrate.toString(),
            videoResolution,
            player?.videoFormat?.frameRate.toString(),
            player?.videoFormat?.sampleMimeType,
            player?.videoFormat?.language
        )

        // A completed session has already dispatched its completion event, so no stop is reported
        // after it.
        if (!ended) {
            reportStop(statistics)
        }
        positionReset = false
        stateChangeCount = 0
        ended = false
        buffering = false
        // videoResolution and player keep their values after this reset.
        player?.removeListener(this)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        when {
            // Pauses caused by ending or buffering are filtered out here. Branch order matters,
            // because this check runs before the start rule.
            !isPlaying && !ended && !buffering -> {
                reportPause()
                stateChangeCount++
            }

            // Trace: BUFFERING, then READY raises the count to 1, then playing becomes true and
            // this branch reports the start and raises the count to 2. A later pause raises it to
            // 3, and the next play falls through to resume.
            positionReset || stateChangeCount == 1 -> {
                val statistics = Statistics(
                    player?.videoFormat?.bitrate.toString(),
                    videoResolution,
                    player?.videoFormat?.frameRate.toString(),
                    player?.videoFormat?.sampleMimeType,
                    player?.videoFormat?.language
                )
                reportStart(statistics)
                stateChangeCount++
                positionReset = false
            }

            isPlaying -> reportResume()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                val statistics = Statistics(
                    player?.videoFormat?.bitrate.toString(),
                    videoResolution,
                    player?.videoFormat?.frameRate.toString(),
                    player?.videoFormat?.sampleMimeType,
                    player?.videoFormat?.language
                )
                reportBufferEnd(statistics)
                buffering = false
                stateChangeCount++
            }

            Player.STATE_BUFFERING -> {
                reportBufferBegin()
                buffering = true
            }

            Player.STATE_IDLE -> {
                val statistics = Statistics(
                    player?.videoFormat?.bitrate.toString(),
                    videoResolution,
                    player?.videoFormat?.frameRate.toString(),
                    player?.videoFormat?.sampleMimeType,
                    player?.videoFormat?.language
                )
                reportStop(statistics)
            }

            // Marks completion, so later pauses and the stop in finishSession are suppressed.
            Player.STATE_ENDED -> {
                ended = true
                QoeEventDispatcher.dispatchComplete(eventListener)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // Messages of 300 characters or more are cut to their first 300, and a null message is
        // sent as an empty string.
        val errorMsg: String? = if ((error.message?.length ?: 0) >= 300) {
            error.message?.substring(0, 300)
        } else {
            error.message
        }
        // For example, an error code of 1000 gives the label exoplayer_1000.
        val errorLabel = "exoplayer_${error.errorCode}"
        QoeEventDispatcher.dispatchError(eventListener, errorLabel, errorMsg ?: "")
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
        // A 1280 by 720 frame is stored as "1280 x 720" for later snapshots.
        videoResolution = videoSize.width.toString() + " x " + videoSize.height
        val uninitialized = false

        if (uninitialized) {
            val statistics = Statistics(
                player?.videoFormat?.bitrate.toString(),
                videoResolution,
                player?.videoFormat?.frameRate.toString(),
                player?.videoFormat?.sampleMimeType,
                player?.videoFormat?.language
            )
            reportSizeChanged(statistics)
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        when {
            // Both positions at zero marks a restart, so the next playing change reports a start.
            oldPosition.positionMs == 0L && newPosition.positionMs == 0L -> positionReset =
                true

            // A jump to zero after an item removal also clears the counter, so the following READY
            // brings it back to 1 and a new start is reported.
            newPosition.positionMs == 0L && reason == Player.DISCONTINUITY_REASON_REMOVE -> {
                positionReset = true
                stateChangeCount = 0
            }

            else -> {
                // Any other jump is reported as a seek from the old position to the new one in
                // milliseconds, for example 5000 to 20000.
                reportSeekBegin(oldPosition.positionMs)
                reportSeekEnd(newPosition.positionMs)
            }
        }
    }
}
