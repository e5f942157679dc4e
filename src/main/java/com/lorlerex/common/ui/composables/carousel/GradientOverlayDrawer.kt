/*
 * Fills the draw area with a two-stop gradient, horizontal or vertical, and can be passed wherever
 * a ContentDrawScope lambda is expected. Each call reads the current value of both stop states, so
 * a changed offset or colour shows on the next draw.
 */
package com.lorlerex.common.ui.composables.carousel

import android.widget.LinearLayout
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class GradientOverlayDrawer(private val firstStop: MutableState<Pair<Float, Color>>, private val secondStop: MutableState<Pair<Float, Color>>, private val orientation: Int) :
    (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        // Any orientation other than LinearLayout.HORIZONTAL falls through to the vertical
        // gradient.
        if (orientation == LinearLayout.HORIZONTAL) {
            scope.drawRect(
                brush = Brush.horizontalGradient(
                    colorStops = *arrayOf(
                        firstStop.value,
                        secondStop.value
                    )
                )
            )
            return
        }
        scope.drawRect(
            brush = Brush.verticalGradient(
                colorStops = *arrayOf(
                    firstStop.value,
                    secondStop.value
                )
            )
        )
    }

}
