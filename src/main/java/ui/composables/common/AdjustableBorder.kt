package ui.composables.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cy.com.cyta.cytavisiongo.R

object BorderDrawer {
    /**
     * Draws a rounded border on a canvas [width] by [height]: [borderWidth] wide, corners of
     * radius [cornerRadius], in [color] (colorAccent unless given); [offset] is left free below it.
     * The Kotlin source of the compiled BorderDrawer.java / BorderComposable.java.
     */
    @Composable
    fun drawBorder(
        modifier: Modifier = Modifier,
        width: Dp,
        height: Dp,
        offset: Dp,
        color: Color = colorResource(R.color.colorAccent),
        borderWidth: Dp = 3.dp,
        cornerRadius: Dp = 10.dp
    ) {
        val onDraw = remember(color, cornerRadius, borderWidth, offset) {
            { scope: androidx.compose.ui.graphics.drawscope.DrawScope ->
                with(scope) {
                    drawRoundRect(
                        color = color,
                        size = Size(size.width, size.height - offset.toPx()),
                        cornerRadius = CornerRadius(cornerRadius.toPx()),
                        style = Stroke(borderWidth.toPx())
                    )
                }
            }
        }
        Canvas(modifier.size(width, height), onDraw)
    }
}
