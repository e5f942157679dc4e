/*
 * Draws a circular progress indicator into a DrawScope: a filled disc, a full track ring, then a
 * progress arc whose sweep is read from a State each time it draws. All three shapes share one
 * rotation about the scope's center, so the arc's zero angle is turned by rotation degrees. The
 * instance is itself a (DrawScope) -> Unit, so it can be passed wherever a draw lambda is
 * expected.
 */
package com.lorlerex.player.view.composables

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.Dp

class CircularProgressPainter(
    private val strokeWidth: Dp,
    private val size: Dp,
    private val progressColor: Color,
    private val rotation: Float,
    private val fillColor: Color,
    private val trackColor: Color,
    private val progress: State<Float>
): (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope)=drawScope.run {
        val strokeWidthPx = strokeWidth.toPx()
        val sizePx = this@CircularProgressPainter.size.toPx()
        // The stroke is centered on the arc path, so shrinking by one stroke width and insetting
        // by half keeps it inside size; for example, 48px with a 4px stroke gives a 44px arc
        // starting at (2, 2).
        val arcSize = sizePx - strokeWidthPx

        val progressBrush: Brush = Brush.verticalGradient(listOf(progressColor, progressColor, progressColor))

        withTransform({
            rotate(degrees = rotation, pivot = center)
        }) {
            // drawCircle centers on the scope's center, while the arcs below are placed by topLeft
            // from the origin.
            drawCircle(
                fillColor,
                radius = arcSize / 2,
            )
            drawArc(
                color = trackColor,
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter = false,
                topLeft = Offset(strokeWidthPx / 2, strokeWidthPx / 2),
                size = Size(arcSize, arcSize),
                style = Stroke(width = strokeWidthPx, cap = StrokeCap.Round)
            )

            // The sweep is the fraction times 360, so progress 0.25 draws a 90 degree arc.
            drawArc(
                brush = progressBrush,
                startAngle = 0f,
                sweepAngle = progress.value * 360,
                useCenter = false,
                topLeft = Offset(strokeWidthPx / 2, strokeWidthPx / 2),
                size = Size(arcSize, arcSize),
                style = Stroke(width = strokeWidthPx, cap = StrokeCap.Round)
            )

        }
    }
}
