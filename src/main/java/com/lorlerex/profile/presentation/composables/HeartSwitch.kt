/*
 * Draws a switch whose track is a heart shape. A thumb slides from the top-left lobe down to the
 * tip and up to the top-right lobe. The checked flag drives a 0-to-1 progress animation and three
 * colour animations. ThumbOffset turns the progress into a position, and Track paints the fill and
 * border with HeartShape.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

@Composable
fun HeartSwitch(
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier,
    colors: HeartSwitchColors,
    size: Dp,
    borderWidth: Dp,
    progressAnimationSpec: FiniteAnimationSpec<Float>,
    colorAnimationSpec: FiniteAnimationSpec<Color>,
    thumbContent: @Composable (thumbModifier: Modifier, thumbColor: State<Color>) -> Unit,
    interactionSource: MutableInteractionSource?,
    checked: Boolean = false,
) {
    val thumbProgress = animateFloatAsState(
        targetValue = if (checked) 1f else 0f,
        animationSpec = progressAnimationSpec,
        label = "progressAnimation"
    )

    // Without onCheckedChange the switch only displays its state. With indication null, a tap
    // shows no ripple.
    val toggleModifier = if (onCheckedChange != null) Modifier.toggleable(
        value = checked,
        interactionSource = interactionSource,
        indication = null,
        enabled = true,
        role = Role.Switch,
        onValueChange = onCheckedChange
    ) else Modifier

    val trackColor =
        animateColorAsState(
            targetValue = if (checked) colors.checkedThumbColor else colors.uncheckedThumbColor,
            animationSpec = colorAnimationSpec,
            label = "thumbColorAnimation"
        )

    val thumbColor =
        animateColorAsState(
            targetValue = if (checked) colors.checkedTrackColor else colors.uncheckedTrackColor,
            animationSpec = colorAnimationSpec,
            label = "heartColorAnimation"
        )

    val thumbBorderColor =
        animateColorAsState(
            targetValue = if (checked) colors.checkedTrackBorderColor else colors.uncheckedTrackBorderColor,
            animationSpec = colorAnimationSpec,
            label = "borderColorAnimation"
        )

    // Example: size 35dp gives a track height of about 24.4dp.
    val trackHeight = size * 0.6971429f
    // Dividing Dp by Dp gives a plain ratio, so 35dp gives a scale of 10.
    val scale = size / 3.5.dp
    // Example: with a scale of 10 and a 1dp border, the thumb is 20 - 2 = 18dp.
    val thumbSize = 2.dp * scale - borderWidth * 2

    Box(
        modifier = Modifier.requiredSize(size, trackHeight),
        contentAlignment = Alignment.TopStart
    ) {
        // The caller's modifier and the toggle go on the track, not the outer box, so only the
        // heart area takes taps.
        Track(
            modifier = modifier.requiredSize(size, trackHeight).then(toggleModifier),
            fillColor = thumbColor,
            borderColor = thumbBorderColor,
            borderWidth = borderWidth
        )

        // The thumb travels from the top-left corner, through the bottom tip of the heart, to the top-right corner.
        val thumbSpace = size - thumbSize
        val offsetStart = DpOffset(borderWidth, borderWidth)
        // Example with 35dp, a 1dp border and an 18dp thumb: thumbSpace is 17. Start is (1, 1),
        // the middle is (8.5, about 5.4), and the end is (16, 1).
        val offsetMid = DpOffset(thumbSpace / 2, trackHeight - thumbSize - borderWidth)
        val offsetEnd = DpOffset(thumbSpace - borderWidth, borderWidth)

        // Passing ThumbOffset as a lambda offset means the animated progress is read during
        // placement, so the thumb moves without recomposing the caller.
        thumbContent.invoke(
            Modifier
                .requiredSize(thumbSize)
                .offset(ThumbOffset(thumbProgress, offsetStart, offsetMid, offsetEnd)),
            trackColor
        )
    }
}

/**
 * Fill and border share HeartShape.Default so their outlines match. Reading the State values here
 * recomposes Track whenever either colour changes.
 */
@Composable
fun Track(
    modifier: Modifier,
    fillColor: State<Color>,
    borderColor: State<Color>,
    borderWidth: Dp
) {
    Box(
        modifier = modifier
            .background(
                color = fillColor.value,
                shape = HeartShape.Default
            )
            .border(
                width = borderWidth,
                color = borderColor.value,
                shape = HeartShape.Default
            ))
}
