/*
 * Polls the player every second to keep the seek bar's slider fraction, texts and duration state
 * in step, stopping once the user drags, the player is null or the coroutine is cancelled. LIVE
 * and TIMESHIFT show wall-clock times, and every other play type shows elapsed time against the
 * total.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.exoplayer.BasePlayer
import com.lorlerex.common.extensions.formatDurationHms
import com.lorlerex.common.extensions.formatTime
import kotlinx.coroutines.delay
import org.threeten.bp.ZonedDateTime
import com.lorlerex.common.extensions.formatDate

/** Clock time (HH:mm) of the live seek bar's texts. */
private fun formatTime(time: ZonedDateTime): String = time.formatDate()

private suspend fun updateCytaSeekBar(
    isVisible: Boolean,
    isUserDragging: MutableState<Boolean>,
    player: BasePlayer?,
    position: MutableFloatState,
    durationText: MutableState<String>,
    sliderPosition: MutableState<Float>,
    positionText: MutableState<String>,
    timeShiftStartTime: MutableState<ZonedDateTime?>,
    timeShiftStartTimeText: MutableState<String>,
    currentDuration: MutableFloatState,
    typeDelegate: MutableState<PlayType>,
) {
    while (isVisible && !isUserDragging.value) {
        if (player == null) break
        player.let {
            position.floatValue = it.getCurrentPosition().toFloat()
            val duration = it.getDuration().toFloat()
            if (listOf(PlayType.LIVE, PlayType.TIMESHIFT).contains(typeDelegate.value)) {
                val now = ZonedDateTime.now()
                durationText.value = formatTime(now)

                // A null play type from the player keeps the current one, and the refreshed value
                // picks the branch below.
                typeDelegate.value = it.state.playType ?: typeDelegate.value

                if (typeDelegate.value == PlayType.TIMESHIFT) {
                    val firstFrameTime = duration.toLong() / 1000
                    // Float division means a zero duration yields NaN or infinity rather than
                    // throwing.
                    sliderPosition.value = position.floatValue / duration
                    positionText.value = formatTime(now.minusSeconds(firstFrameTime))
                    // Example: a 7,200,000 ms window at 21:00 gives firstFrameTime 7200 and a
                    // start of 19:00. A position of 3,600,000 ms then makes timeShiftStartTimeText
                    // 20:00 and the slider 0.5.
                    timeShiftStartTime.value = now.minusSeconds(firstFrameTime)
                    timeShiftStartTimeText.value = timeShiftStartTime.value?.let {
                        formatTime(it.plusSeconds(position.floatValue.toLong() / 1000))
                    } ?: ""
                } else {
                    sliderPosition.value = 1.0f
                }
            } else {
                sliderPosition.value = position.floatValue / duration
                positionText.value = formatDurationHms(position.floatValue.toLong().coerceAtLeast(0L))

                // currentDuration is written only when the player's duration differs from it.
                if (currentDuration.floatValue != player.getDuration().toFloat()) {
                    currentDuration.floatValue = player.getDuration().toFloat()
                }
                durationText.value = formatDurationHms(duration.toLong())
            }
        }
        // One-second pause, and delay also lets cancellation end the loop.
        delay(1000L)
    }
}
