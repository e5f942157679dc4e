/*
 * Draws a rounded 1.5dp outline pinned to the top centre of the enclosing BoxWithConstraints, for
 * use inside an AnimatedVisibility block. Its width follows the box, and its height is read from
 * widthState, so changing that state redraws the outline at the new height.
 */
package com.lorlerex.profile.presentation.composables.mobile

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.composables.common.BorderDrawer

class PasswordOrPinIndicatorContent(
    private val boxScope: BoxWithConstraintsScope,
    private val widthState: MutableState<Dp>,) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The outline is 10dp narrower than the box, so a 360dp box gives a 350dp outline.
        BorderDrawer.drawBorder(
            modifier = with(boxScope) {
                Modifier.align(
                Alignment.TopCenter)
            },
            width = boxScope.maxWidth - 10.dp,
            height = widthState.value,
            offset = 0.dp,
            borderWidth = 1.5.dp,
            cornerRadius = 10.dp
        )
    }

}
