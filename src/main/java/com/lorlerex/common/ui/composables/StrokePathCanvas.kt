/*
 * Draw callback that strokes a circle outline in the given colour, width and path effect, centred
 * in the draw area.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

class StrokePathCanvas(
    val strokeWidth: Dp,
    val pathEffect: PathEffect,
    val color: Color
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // Without a radius or center, drawCircle uses half the smaller side and the area's
            // centre, so a 100×60 px area gives radius 30. The stroke straddles that edge and toPx
            // uses the scope's density: 2.dp at density 3 is 6 px.
            drawCircle(
                color, style = Stroke(
                    width = strokeWidth.toPx(),
                    pathEffect = pathEffect
                )
            )
        }
    }
}
