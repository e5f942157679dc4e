/*
 * Once a second, reads the video view's position and duration in milliseconds and copies them into
 * shared state, the timestamp text and the callbacks. It shows the skip button after five seconds.
 */
package com.lorlerex.adverticalTVAds.ui.composables

import android.widget.VideoView
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import com.lorlerex.common.extensions.formatTime as formatAsTimestamp

suspend fun videoTimerLoop(
    onCurrentPositionChanged: (Int) -> Unit,
    onDurationChanged: (Int) -> Unit,
    videoPlayerVisibility: MutableState<Boolean>,
    videoAdView: MutableState<VideoView?>,
    videoCurrentPosition: MutableIntState,
    videoDuration: MutableIntState,
    isSkipBtnVisible: MutableState<Boolean>,
    videoTimestamp: MutableState<String>
) {
    if (!videoPlayerVisibility.value) return
    delay(1000)
    do {
        videoCurrentPosition.intValue = videoAdView.value?.currentPosition ?: 0
        videoDuration.intValue = videoAdView.value?.duration ?: 0
        // The test is strictly greater: at 5000 ms the skip button stays hidden, and at 6000 ms it
        // shows.
        isSkipBtnVisible.value = videoCurrentPosition.intValue > 5000
        videoTimestamp.value = "${videoCurrentPosition.intValue.formatAsTimestamp()} / ${videoDuration.intValue.formatAsTimestamp()}"
        onCurrentPositionChanged(videoCurrentPosition.intValue)
        onDurationChanged(videoDuration.intValue)
        // VideoView reports -1 while the duration is unknown, so polling continues then. With no
        // view, both values read 0, and 0 >= 0 ends the loop on its first pass.
        if ((videoDuration.intValue != -1 &&
                    videoCurrentPosition.intValue >= videoDuration.intValue) ||
            !videoPlayerVisibility.value
        ) {
            return
        }
        delay(1000)
    } while (true)
}
