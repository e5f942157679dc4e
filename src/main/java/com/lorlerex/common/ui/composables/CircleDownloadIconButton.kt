/*
 * Draws a round clickable button from resource ids, stacking up to three layers in one centered
 * Box: an optional outline circle on a Canvas, an optional progress ring, and the icon on top. The
 * fill, outline and ring are switched on and off independently by filled, showStroke and
 * showProgress. The caller's modifier reaches only the Icon, while the Box takes its size from
 * size.
 */
package com.lorlerex.common.ui.composables

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.landevan.locpush.R

@Composable
fun CircleDownloadIconButton(
    modifier: Modifier,
    @DrawableRes iconRes: Int,
    @ColorRes iconTintRes: Int = R.color.white,
    @ColorRes progressColorRes: Int,
    filled: Boolean = true,
    @ColorRes strokeColorRes: Int = R.color.white,
    strokeWidth: Dp = 4.dp,
    dashed: Boolean,
    showStroke: Boolean,
    showProgress: Boolean,
    @ColorRes progressIndicatorColorRes: Int = cy.com.cyta.cytavisiongo.R.color.colorAccent,
    progress: Float?,
    size: Dp = 36.dp,
    onClick: () -> Unit,
    contentDescription: String? = null
) {
    // With filled false the background is the transparent colour, so only the stroke or the ring
    // stays visible.
    val filledColor = if (filled) colorResource(id = progressColorRes) else colorResource(id = cy.com.cyta.cytavisiongo.R.color.transparent)
    val strokeColor = colorResource(id = strokeColorRes)
    val progressColor = colorResource(id = progressIndicatorColorRes)
    val iconTint = colorResource(id = iconTintRes)

    val painter = painterResource(id = iconRes)
    // Rebuilt only when dashed changes; the intervals draw 12 px and then skip 14 px along the
    // circle.
    val pathEffect = remember(dashed) {
        if (dashed) PathEffect.dashPathEffect(floatArrayOf(12f, 14f), 0f) else null
    }

    // Clipping before background and clickable makes both the fill and the touch ripple circular.
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .background(filledColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        if (showStroke) {
            Canvas(modifier = Modifier.matchParentSize()) {
                // A stroke is centred on its path, so the radius shrinks by half the width to stay
                // inside the box: a 36 dp box with a 4 dp stroke gives radius 16 dp and an outer
                // edge at 18 dp.
                val inset = strokeWidth / 2
                drawCircle(
                    color = strokeColor,
                    radius = this.size.minDimension / 2 - inset.toPx(),
                    center = center,
                    style = Stroke(
                        width = strokeWidth.toPx(),
                        pathEffect = pathEffect,
                        cap = StrokeCap.Round
                    )
                )
            }
        }

        if (showProgress) {
            // A null progress shows as an empty ring, and the transparent track with zero gap
            // leaves only the filled arc visible.
            CircularProgressIndicator(
                progress = { progress ?: 0f },
                modifier = Modifier.matchParentSize(),
                color = progressColor,
                strokeWidth = 2.dp,
                trackColor = colorResource(id = cy.com.cyta.cytavisiongo.R.color.transparent),
                gapSize = 0.dp
            )
        }

        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = modifier,
            tint = iconTint
        )
    }
}
