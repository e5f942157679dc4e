package com.lorlerex.common.ui.composables

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * draw must be a DrawScope or the cast throws. kind 0 fills a rect with 12dp rounded corners; any
 * other value fills a plain rect over the whole area.
 */
class BrushDrawLambda(val brush: Brush, private val kind:Int) : (Any) -> Unit {
    override fun invoke(draw: Any) {
        when(kind){
            0->{
                val drawScope = draw as DrawScope
                with(drawScope) {
                    // Converting dp with the scope's density keeps the corner size the same across
                    // screen densities.
                    drawRoundRect(brush, cornerRadius = CornerRadius(drawScope.run{12.dp.toPx()}))
                }
            }
            1->{
                val drawScope = draw as DrawScope
                with(drawScope) {
                    drawRect(brush)
                }
            }
            else->{
                val drawScope = draw as DrawScope
                with(drawScope) {
                    drawRect(brush)
                }
            }
        }
    }
}
