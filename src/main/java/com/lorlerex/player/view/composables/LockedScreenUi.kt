/*
 * Draws the player's lock overlay: a gradient layer over the whole area, with a bottom-centred
 * white pill holding a lock or unlock indicator and two lines of text under it. LockedScreenUi
 * routes to TapUnlockUi, which hands CommonLockedScreenUi a click handler for the pill's inner
 * row. CommonLockedScreenUi then builds the pill around UnlockComponent and puts
 * ComponentDescription below it. The enabled flag travels through every layer: it decides whether
 * a tap reaches the callback and whether the pill shows the unlock label or only a lock icon.
 */
package com.lorlerex.player.view.composables

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.extensions.getCaptionTextSize
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.ui.composables.carousel.verticalGradientBox
import com.lorlerex.common.ui.extensions.clickableWithRipple
import cy.com.cyta.cytavisiongo.R

/**
 * `modifier` is chained last on the pill, after clip, background and animateContentSize, so
 * anything the caller adds takes effect inside the rounded white shape. `rowModifier` goes only to
 * the inner row that wraps the indicator.
 */
@Composable
fun CommonLockedScreenUi(
    modifier: Modifier = Modifier,
    rowModifier: Modifier = Modifier,
    enabled: Boolean,
    description: String,
    content: @Composable () -> Unit = {},
) {
    // Animates a width over 200 ms with ease-in easing; the pill reads its current value through
    // `.width(dpAnimate.value)`.
    val dpAnimate = animateDpAsState(
        targetValue = Dp.Unspecified,
        animationSpec = tween(durationMillis = 200, easing = EaseIn),
        label = ""
    )
    // Children of a Box are stacked in order, so the gradient is drawn first and sits behind the
    // column.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // matchParentSize makes the gradient take the size of the full-screen Box without changing
        // that Box's own measurement.
        verticalGradientBox(
            Modifier.matchParentSize(),
            end = 1f,
            color = colorResource(R.color.black),
        )
        // Bottom-centre alignment with 16 dp of vertical padding places the pill and its text just
        // above the bottom edge.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    horizontal = 0.dp,
                    vertical = 16.dp
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // RoundedCornerShape(50) rounds each corner by 50 percent, which gives the pill its
            // capsule ends. animateContentSize lets the pill resize smoothly when UnlockComponent
            // switches between the icon-only layout and the icon-plus-label layout.
            Box(
                Modifier
                    .width(dpAnimate.value)
                    .clip(RoundedCornerShape(50))
                    .background(colorResource(com.landevan.locpush.R.color.white))
                    .animateContentSize()
                    .then(modifier),
                contentAlignment = Alignment.Center
            ) {
                // The caller's content is drawn before the indicator row, so the row is layered
                // above it.
                content()
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                    modifier = rowModifier
                ) {
                    UnlockComponent(enabled)
                }
            }
            ComponentDescription(enabled, description)
        }
    }
}

@Composable
fun ComponentDescription(
    enabled: Boolean,
    description: String
) {

    // The manufacturer check chooses between the medium and regular font families; the unlock
    // label in UnlockComponent applies the same rule.
    val fontFamily =
        if (isHuaweiManufacturer()) mediumFontFamily else regularFontFamily

    // The first line is a fixed resource string in the small text size. Its 8 dp of vertical
    // padding separates it from the pill above and the description below.
    androidx.compose.material3.Text(
        text = stringResource(id = R.string.player_lock),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(vertical = 8.dp),
        color = colorResource(id = R.color.textColorPrimary),
        fontSize = getSmallTextSize(),
        fontFamily = fontFamily,
    )

    // The second line shows the caller's description in the caption size. It always uses the
    // regular font and has no vertical padding.
    androidx.compose.material3.Text(
        text = description,
        modifier = Modifier
            .padding(horizontal = 16.dp),
        color = colorResource(id = R.color.textColorPrimary),
        fontSize = getCaptionTextSize(),
        fontFamily = regularFontFamily,
    )
}

@Composable
fun LockedScreenUi(
    onClick: () -> Unit,
    enabled: Boolean,
    type: UnlockType,
) {
    val unlockType: UnlockType = UnlockType.TAP
    when (unlockType) {
        UnlockType.TAP -> {
            // Only the tap path is rendered here.
            TapUnlockUi(onClick, enabled)
        }

        UnlockType.SLIDE -> TODO()
        UnlockType.SLIDE_STOP_CONFIRMATION -> TODO()
    }
}

@Composable
fun TapUnlockUi(
    callback: () -> Unit,
    enabled: Boolean
) {
    val description = stringResource(id = R.string.player_tap_to_unlock)
    // The row stays clickable even when the overlay is not enabled. The check inside the lambda is
    // the only thing that stops `callback` from running in that state.
    CommonLockedScreenUi(
        rowModifier = Modifier.clickableWithRipple(
            onClick = {
                if (enabled) callback()
            }
        ),
        enabled = enabled,
        description = description
    )
}

@Composable
fun UnlockComponent(
    enabled: Boolean
) {
    // When enabled, the pill shows a padded row with the unlock icon and a label. Otherwise it
    // shows only the lock icon with 8 dp of padding on every side. Both icons are 20 dp and tinted
    // with colorSecondary.
    if (enabled) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_unlock),
                contentDescription = stringResource(id = R.string.gen_unlock),
                modifier = Modifier
                    .size(20.dp),
                tint = colorResource(id = R.color.colorSecondary)
            )
            Spacer(Modifier.width(8.dp))
            // maxLines = 1 keeps the label on a single line, so the pill grows in width only.
            androidx.compose.material3.Text(
                text = stringResource(id = R.string.player_unlock),
                color = colorResource(id = R.color.colorSecondary),
                fontSize = getSubtitleTextSize(),
                fontFamily = if (isHuaweiManufacturer()) mediumFontFamily else regularFontFamily,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    } else {
        Icon(
            painter = painterResource(id = R.drawable.ic_baseline_lock_24),
            contentDescription = stringResource(id = R.string.gen_lock),
            modifier = Modifier
                .padding(8.dp)
                .size(20.dp),
            tint = colorResource(id = R.color.colorSecondary)
        )
    }
}
