/*
 * Paints a circular progress indicator in four layers: a filled disc, an outline ring, a full
 * grey-style track, then the progress arc. The fill and progress values are State objects read at
 * draw time, so each redraw uses their current values.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class ProgressRingDrawer(
    val ringColor: Color,
    val ringStroke: Stroke,
    val trackColor: Color,
    val progressColor: Color,
    val fillColor: State<Color>,
    val progress: State<Number>
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // With no radius or center given, the circle is centered and its radius is half the
        // smaller side of the draw area.
        drawScope.drawCircle(color = fillColor.value)
        drawScope.drawCircle(color = ringColor, style = ringStroke)
        // The track uses its own fixed 10px round-capped stroke, not ringStroke.
        drawScope.drawArc(
            color = trackColor,
            startAngle = 0.0f,
            sweepAngle = 360.0f,
            useCenter = false,
            style = Stroke(width = 10.0f, cap = StrokeCap.Round)
        )
        // Progress is a fraction of a full turn, so 0.25 gives a 90-degree sweep and 1 closes the
        // circle.
        val sweep = progress.value.toFloat() * 360
        // Progress arc starts at the left side of the ring
        drawScope.drawArc(
            color = progressColor,
            startAngle = -180.0f,
            sweepAngle = sweep,
            useCenter = false,
            style = Stroke(width = 10.0f, cap = StrokeCap.Round)
        )
    }
}
