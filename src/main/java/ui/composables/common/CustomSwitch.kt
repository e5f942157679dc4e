/*
 * Draws a toggle switch on a Canvas whose thumb slides between two positions, while the caller
 * keeps the checked state and gets the flipped value back on each click. The thumb's target
 * position is worked out in dp and converted to pixels. It is then animated, and the animated
 * state is passed to switchDrawScope together with the colors, border, radius and optional icon
 * painter. Nothing is drawn here directly: switchDrawScope builds the Canvas draw lambda.
 */
package ui.composables.common

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cy.com.cyta.cytavisiongo.R
import com.lorlerex.common.ui.extensions.clickable

//region CustomSwitch
@Composable
fun CustomSwitch(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    scale: Float,
    width: Dp = 36.dp,
    height: Dp = 20.dp,
    borderWidth: Dp = 2.dp,
    enabled: Boolean = false,
    checkedTrackColor: Color = colorResource(id = R.color.colorAccent).copy(alpha = 0.3f),
    uncheckedTrackColor: Color = colorResource(R.color.textColorSecondary),
    checkedThumbColor: Color = colorResource(id = R.color.colorAccent),
    uncheckedThumbColor: Color = colorResource(id = com.landevan.locpush.R.color.white),
    thumbColor: Color = colorResource(id = com.landevan.locpush.R.color.white),
    borderColor: Color = colorResource(id = R.color.colorPrimary),
    thumbInset: Dp = 4.dp,
    @DrawableRes iconRes: Int? = null
) {
    val density = LocalDensity.current

    // With the defaults (height 20dp, inset 4dp) the thumb radius is 10 - 4 = 6dp.
    val thumbRadius = (height / 2) - thumbInset
    // This is the thumb centre's x offset from the left edge: with the defaults, checked gives 36
    // - 6 - 4 = 26dp and unchecked gives 6 + 4 = 10dp, so each side leaves a 4dp gap.
    val targetOffsetDp = if (checked) width - thumbRadius - thumbInset else thumbRadius + thumbInset
    // Conversion goes through the current density: at density 2 the targets become 52px and 20px.
    val thumbTargetPx = with(density) { targetOffsetDp.toPx() }

    // The animated state is read while drawing, not during composition
    val thumbOffsetPx = animateFloatAsState(
        targetValue = thumbTargetPx, label = "ThumbAnimation"
    )

    // The source is remembered so the same instance survives recomposition and the click modifier
    // keeps its interaction state.
    val interactionSource = remember { MutableInteractionSource() }
    val icon = iconRes?.let { painterResource(it) }

    Box {
        // The caller's modifier comes first in the chain, so its settings apply before focus,
        // padding, size and the click handler. scale is a drawing transform, so it changes the
        // drawn size but not the space taken in layout.
        Canvas(modifier = modifier
            .focusable()
            .padding(
                horizontal = 0.dp, vertical = dimensionResource(R.dimen.gd_switch_vertical_padding)
            )
            .size(width = width, height = height)
            .then(Modifier.scale(scale))
            .clickable(interactionSource) {
                // The switch keeps no state of its own: the thumb moves only after the caller
                // stores this value and passes it back as checked.
                onCheckedChange(!checked)
            }, onDraw = switchDrawScope(
            checked,
            checkedTrackColor,
            uncheckedTrackColor,
            enabled,
            thumbColor,
            borderColor,
            borderWidth,
            checkedThumbColor,
            uncheckedThumbColor,
            thumbRadius,
            thumbOffsetPx,
            iconRes,
            icon,
            colorResource(com.landevan.locpush.R.color.white)
        )
        )

        // Box stacks its children at the same corner, so this Spacer overlaps the Canvas and keeps
        // the Box at least 18dp tall.
        Spacer(modifier = Modifier.height(18.dp))
    }
}
//endregion
