/*
 * Fills a rectangle over the whole draw area with a left-to-right gradient between two colour
 * stops. Each stop pairs a fraction, such as 0f or 1f, with a colour.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class GradientDrawLambda(
    private val startStop: Pair<Float, Color>,
    private val endStop: Pair<Float, Color>,
    private val kind: Int,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        val brush = Brush.horizontalGradient(startStop, endStop)
        drawScope.drawRoundRect(brush = brush)
    }
}
