/*
 * Draws three circles in order, each over the last: a 27px circle shifted 1px left and 3px down,
 * then a fill and a 6px ring. The fill and ring take the default radius, half the smaller side.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class CanvasStrokeDrawer(val brush: Color, private val fillColor: Color, private val strokeColor: Color) : (Any) -> Unit{
    override fun invoke(draw: Any){
        val drawScope = draw as DrawScope
        with(drawScope){
            val point1 = Offset(drawScope.center.x - 1F, drawScope.center.y + 3F)
            drawCircle(brush, 27F, point1)
            drawCircle(fillColor)
            drawCircle(strokeColor, style = Stroke(6F))
        }
    }
}
