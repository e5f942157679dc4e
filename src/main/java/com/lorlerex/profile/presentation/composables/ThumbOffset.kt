/*
 * Maps a 0-to-1 progress to a pixel offset along two straight segments, start to middle and then
 * middle to end, for use as a lambda with Modifier.offset.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.lerp

class ThumbOffset(
    private val progress: State<Float>,
    private val offsetStart: DpOffset,
    private val offsetMid: DpOffset,
    private val offsetEnd: DpOffset,
) : (Density) -> IntOffset {

    override fun invoke(density: Density): IntOffset {
        val threshold = 0.5f

        val value = progress.value
        // Each half of the progress range is stretched to 0..1. Example: 0.75 becomes 0.25, then
        // 0.5, which is halfway from the middle to the end.
        val linearProgress = if (value <= threshold) value else (value - threshold)
        val normalizedProgress = linearProgress * 2.0f

        val dpOffset: DpOffset = if (value <= threshold)
            lerp(offsetStart, offsetMid, normalizedProgress)
        else
            lerp(offsetMid, offsetEnd, normalizedProgress)

        // The offset is rounded to whole pixels with the current density.
        return with(density) {
            IntOffset(
                dpOffset.x.roundToPx(),
                dpOffset.y.roundToPx()
            )
        }
    }
}
