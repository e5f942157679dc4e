package com.lorlerex.common.ui.extensions

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import cy.com.cyta.cytavisiongo.R

/**
 * Reports true when the window-clipped height is less than the measured height. For example,
 * content 500 px tall with only 300 px inside the window reports true.
 */
@Composable
fun Modifier.blurEffect(modifier: Modifier? = null,
    onFocusChanged: ((Boolean) -> Unit)? = null, blurState: ((Any?) -> Unit)? = null,
    onDismiss: ((Any?) -> Unit)? = null, onDraw: (() -> Unit)? = null, onBlurEffectChanged: ((Boolean) -> Unit)? = null,
    onShouldBlurChanged: (Boolean) -> Unit = {}): Modifier = composed {
    // Reports whether the content lies partly outside the visible window area
    (modifier ?: Modifier).onGloballyPositioned { coordinates ->
        val shouldBlur = coordinates.boundsInWindow().height < coordinates.size.height
        // The callers name the same report differently; each one given gets it (onDraw only hears
        // that the content was placed).
        onShouldBlurChanged(shouldBlur)
        onFocusChanged?.invoke(shouldBlur)
        blurState?.invoke(shouldBlur)
        onDismiss?.invoke(shouldBlur)
        onBlurEffectChanged?.invoke(shouldBlur)
        onDraw?.invoke()
    }
}

fun Modifier.clickableWithRipple(
    cornerRadius: Dp = Dp.Unspecified,
    rippleRadius: Dp = Dp.Unspecified,
    enabled: Boolean = true,
    onClick: () -> Unit
) = composed {
    // The ripple is bounded only when cornerRadius is specified. The interaction source is
    // remembered so it survives recomposition. Clicks are ignored when enabled is passed as
    // false.
    Modifier.clickable(
        remember { MutableInteractionSource() },
        ripple(
            color = colorResource(R.color.colorPrimaryVariant),
            bounded = cornerRadius.isSpecified,
            radius = rippleRadius
        ),
        enabled
    ) {
        onClick()
    }
}

/** clickableWithRipple with the ripple bounded by [borderRadius]. */
fun Modifier.clickableRipple(borderRadius: Dp = Dp.Unspecified, onClick: () -> Unit): Modifier =
    clickableWithRipple(cornerRadius = borderRadius, onClick = onClick)

/**
 * No indication is drawn, so a click gives no visual feedback. The caller owns the interaction
 * source and can observe presses through it.
 */
fun Modifier.clickable(
    interactionSource: MutableInteractionSource,
    onClick: () -> Unit
) = this.then(
    Modifier.clickable(
        onClickLabel = null,
        role = null,
        onClick = onClick,
        interactionSource = interactionSource,
        indication = null
    )
)

fun Modifier.shimmerEffect(): Modifier = composed {
    // Size starts at zero, so the shimmer animates from 0 to 0 until the first layout reports real
    // bounds.
    var size by remember {
        mutableStateOf(IntSize.Zero)
    }
    val transition = rememberInfiniteTransition(label = "")
    // For a width of 200 px, the offset runs from -400 to 400 and back, taking 1000 ms each way.
    val startOffsetX by transition.animateFloat(
        initialValue = -2 * size.width.toFloat(),
        targetValue = 2 * size.width.toFloat(),
        animationSpec = infiniteRepeatable(animation = tween(1000), repeatMode = RepeatMode.Reverse),
        label = ""
    )

    // The gradient spans one width diagonally from the moving offset. It is opaque primary at both
    // ends and accent at 30% alpha in the middle.
    background(
        brush = Brush.linearGradient(
            colors = listOf(
                colorResource(id = R.color.colorPrimaryVariant).copy(alpha = 1.0f),
                colorResource(id = R.color.colorAccent).copy(alpha = 0.3f),
                colorResource(id = R.color.colorPrimaryVariant).copy(alpha = 1.0f),
            ),
            start = Offset(startOffsetX, 0f),
            end = Offset(startOffsetX + size.width.toFloat(), size.height.toFloat())
        )
    ).onGloballyPositioned {
        // The new size feeds the animation range and the gradient bounds on the next
        // recomposition.
        size = it.size
    }
}

/**
 * Clickable with the default indication; being focusable, it also answers the D-pad centre and
 * Enter keys while focused.
 */
fun Modifier.customClickable(onClick: () -> Unit): Modifier =
    this.then(Modifier.clickable(enabled = true, onClick = onClick))

/** The name some screens use for [clickable] with an interaction source (no indication). */
fun Modifier.clickableWithInteraction(interactionSource: MutableInteractionSource, onClick: () -> Unit): Modifier =
    clickable(interactionSource, onClick)
