package ui.composables.common

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

/**
 * What CustomSwitch's Canvas draws: the rounded track (checked or unchecked colour), with
 * [enabled] its outline in [borderColor] and a ring of [thumbColor] round the thumb, then the
 * thumb at the animated x offset [thumbOffsetPx], and while checked the [icon] (from [iconRes])
 * inside the thumb, tinted [iconTint].
 */
fun switchDrawScope(
    checked: Boolean,
    checkedTrackColor: Color,
    uncheckedTrackColor: Color,
    enabled: Boolean,
    thumbColor: Color,
    borderColor: Color,
    borderWidth: Dp,
    checkedThumbColor: Color,
    uncheckedThumbColor: Color,
    thumbRadius: Dp,
    thumbOffsetPx: State<Float>,
    iconRes: Int?,
    icon: Painter?,
    iconTint: Color
): DrawScope.() -> Unit = {
    val corner = CornerRadius(size.height / 2)
    drawRoundRect(color = if (checked) checkedTrackColor else uncheckedTrackColor, cornerRadius = corner)
    val radius = thumbRadius.toPx()
    val center = Offset(thumbOffsetPx.value, size.height / 2)
    if (enabled) {
        drawRoundRect(color = borderColor, cornerRadius = corner, style = Stroke(borderWidth.toPx()))
    }
    drawCircle(color = if (checked) checkedThumbColor else uncheckedThumbColor, radius = radius, center = center)
    if (enabled) {
        drawCircle(color = thumbColor, radius = radius, center = center, style = Stroke(borderWidth.toPx()))
    }
    if (checked && iconRes != null && icon != null) {
        translate(center.x - radius, center.y - radius) {
            with(icon) { draw(Size(radius * 2, radius * 2), colorFilter = ColorFilter.tint(iconTint)) }
        }
    }
}
