/*
 * Fills the draw area through drawRoundRect with its default size and corner radius, in a colour
 * kept as a Long and turned back into a Color by reading its bits as the unsigned packed value.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class ColorDrawBehindLambda(@JvmField val color: Long) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRoundRect(color = Color(this.color.toULong()))
    }
}
