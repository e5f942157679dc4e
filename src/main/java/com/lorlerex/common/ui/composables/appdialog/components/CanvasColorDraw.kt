/*
 * A reusable draw lambda that fills a circle in its color, centered in the DrawScope, with radius
 * half the smaller side.
 */
package com.lorlerex.common.ui.composables.appdialog.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class CanvasColorDraw(private val color: Color) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            drawCircle(color = color)
        }
    }
}
