/*
 * Wraps HeartSwitch with fixed colours, a 34dp size, spring animations of stiffness 400 and a
 * circular thumb. The checked state is held locally, starting unchecked, and every toggle is
 * reported to onCheckedChange. The caller can observe changes but cannot set the initial or
 * current value.
 */
@file:JvmName("HeartSwitchUsageKt")

package com.lorlerex.profile.presentation.composables

import androidx.compose.animation.core.spring
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import cy.com.cyta.cytavisiongo.R

@Composable
fun HeartSwitchUsage(onCheckedChange: (Boolean) -> Unit) {
    // The checked thumb is the accent colour at 80% alpha, drawn over the solid accent track, and
    // the unchecked track border is a fixed grey.
    val switchColors = HeartSwitchColors(
        checkedThumbColor = colorResource(R.color.colorAccent).copy(alpha = 0.8f),
        checkedTrackColor = colorResource(R.color.colorAccent),
        uncheckedThumbColor = colorResource(R.color.colorSecondaryVariant),
        uncheckedTrackBorderColor = Color(0xFFBDBDBD),
    )
    // Because the state is remembered inside this composable, it resets to unchecked whenever the
    // switch leaves and re-enters composition.
    var checked by remember { mutableStateOf(false) }
    // The local value is updated before the callback runs, so the switch redraws even if the
    // caller ignores the change.
    HeartSwitch(
        checked = checked,
        onCheckedChange = {
            checked = it
            onCheckedChange.invoke(it)
        },
        modifier = Modifier,
        colors = switchColors,
        size = 34.dp,
        borderWidth = 2.1.dp,
        progressAnimationSpec = spring(stiffness = 400f),
        colorAnimationSpec = spring(stiffness = 400f),
        thumbContent = CircleBackgroundContent,
        interactionSource = remember { MutableInteractionSource() },
        )
}
