/*
 * Holds small pieces of the tablet details screen: modifiers for touch tracking and ripple-free
 * clicks, gradient and fade overlays laid over pictures, a filled icon button, and the trailer and
 * rate button row. The overlays add fillMaxSize to the caller's modifier, so they cover whatever
 * box they sit in. AntennaFlowButtons sends both of its clicks through one onClick, whose Boolean
 * tells rate (true) from trailer (false). It reports the rate button's x position separately so
 * the caller can place its pop-up there.
 */
package com.lorlerex.details.view.composables.tablet.antenna

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.getCaptionTextSize
import com.lorlerex.common.ui.composables.InHorizontalActionBtn
import cy.com.cyta.cytavisiongo.R

/** Calls [onInteraction] on every touch of the element, before its children handle it. */
fun Modifier.trackInteraction(onInteraction: () -> Unit): Modifier = pointerInput(onInteraction) {
    // The loop ends only when the pointerInput coroutine is cancelled. Since onInteraction is the
    // key, passing a new lambda instance restarts it.
    awaitPointerEventScope {
        while (true) {
            // The Initial pass sees each event before the children, and nothing is consumed, so
            // their own clicks and scrolls still work. Every event counts, so one tap calls
            // onInteraction for its press and again for its release.
            awaitPointerEvent(PointerEventPass.Initial)
            onInteraction()
        }
    }
}

/** A click without the pressed ripple. */
fun Modifier.clickableWithoutIndication(interactionSource: MutableInteractionSource, onClick: () -> Unit): Modifier =
    clickable(interactionSource = interactionSource, indication = null, onClick = onClick)

/** A horizontal gradient over the element: [startColor] up to [start] of its width, [endColor] from [end]. */
@Composable
fun GradientOverlay(modifier: Modifier, start: Float, end: Float, startColor: Color, endColor: Color) {
    // The fractions are stops along the width: with start 0.3 and end 0.7, the left 30% is solid
    // startColor, the right 30% is solid endColor, and the middle blends between them.
    Box(modifier.fillMaxSize().background(Brush.horizontalGradient(start to startColor, end to endColor)))
}

/** Fades the element's lower part into the screen's background, from [start] to [end] of its height. */
@Composable
fun FadeOverlay(modifier: Modifier, start: Float, end: Float) {
    // With start 0.5 and end 1.0, the upper half stays clear and the lower half darkens to solid
    // colorPrimary at the bottom edge.
    Box(modifier.fillMaxSize().background(Brush.verticalGradient(start to Color.Transparent, end to colorResource(R.color.colorPrimary))))
}

/** A filled button with an icon before its label. */
@Composable
fun ButtonWithLabel(
    modifier: Modifier,
    @DrawableRes icon: Int,
    @ColorRes fillColor: Int,
    @ColorRes textColor: Int,
    cornerRadius: Float,
    text: String,
    fontSize: TextUnit,
    fontFamily: FontFamily,
    iconTint: Color,
    onClick: () -> Unit
) {
    // cornerRadius is taken as dp, so 12f rounds the corners by 12.dp. The container and content
    // colours come from the two colour resources.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(cornerRadius.dp),
        colors = ButtonDefaults.buttonColors(containerColor = colorResource(fillColor), contentColor = colorResource(textColor))
    ) {
        Icon(painter = painterResource(icon), contentDescription = null, tint = iconTint, modifier = Modifier.size(20.dp))
        Spacer(Modifier.width(8.dp))
        Text(text = text, fontSize = fontSize, fontFamily = fontFamily, color = colorResource(textColor))
    }
}

/**
 * The trailer and rate buttons of the tablet details: the trailer asks to play the item's trailer
 * (onClick(false, trailer)), rate asks for the rating pop-up (onClick(true, item)); the rate
 * button's position is reported so the pop-up opens at it.
 */
@Composable
fun AntennaFlowButtons(
    modifier: Modifier,
    arrangement: Arrangement.Horizontal,
    playable: Playable?,
    onClick: (Boolean, Playable?) -> Unit,
    onRateButtonPositioned: (Float) -> Unit
) {
    playable ?: return
    val buttonModifier = Modifier
        .width(dimensionResource(R.dimen.details_button_width))
        .height(dimensionResource(R.dimen.details_button_height))
    Row(modifier = modifier, horizontalArrangement = arrangement) {
        // The trailer click hands over a copy of the item whose mediaId is the trailer's and whose
        // type is TRAILER, so the caller can play it as it plays any item.
        playable.trailerId?.let { trailerId ->
            InHorizontalActionBtn(
                modifier = buttonModifier,
                title = stringResource(R.string.gen_trailer),
                buttonTextColor = colorResource(R.color.textColorPrimary),
                backgroundColor = colorResource(R.color.transparent),
                textSize = getCaptionTextSize(),
                buttonIcon = painterResource(R.drawable.ic_clapperboard_solid),
                iconWidthHeight = dimensionResource(R.dimen.details_button_icon_size),
                contentDescription = stringResource(R.string.gen_trailer),
                onClick = { onClick(false, playable.copy(mediaId = trailerId, type = ItemType.TRAILER)) }
            )
        }
        // Only an explicit true shows the rate button. Null and false both hide it, and then no
        // position is reported.
        if (playable.isSubscribed == true) {
            // The x is in pixels relative to the Row. It is reported after layout and again when
            // the layout moves the button.
            InHorizontalActionBtn(
                modifier = buttonModifier.onGloballyPositioned { onRateButtonPositioned(it.positionInParent().x) },
                title = stringResource(R.string.gen_rate),
                buttonTextColor = colorResource(R.color.textColorPrimary),
                backgroundColor = colorResource(R.color.transparent),
                textSize = getCaptionTextSize(),
                buttonIcon = painterResource(R.drawable.ic_baseline_star),
                iconWidthHeight = dimensionResource(R.dimen.details_button_icon_size),
                contentDescription = stringResource(R.string.gen_rate),
                onClick = { onClick(true, playable) }
            )
        }
    }
}
