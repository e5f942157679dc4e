/*
 * Composes the three children of the download indicator's constraint layout and reports when the
 * layout's helpers change. Each composition resets the scope, recreates the refs, and constrains
 * the circle and the percentage to the bottom center and the tooltip below the circle. It then
 * compares the helpers hash taken before the reset with the one taken afterwards. If they differ,
 * onHelpersChanged is scheduled to run after the composition commits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.lorlerex.common.ui.composables

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.lorlerex.common.extensions.regularFontFamily
import kotlin.math.roundToInt

/** Content of the download progress indicator's constraint layout: progress circle, percentage and tooltip. */
internal class DownloadProgressIndicatorContent(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val downloadProgress: Float?,
    val isIndeterminate: Boolean,
    val modifier: Modifier,
    val textSize: TextUnit,
    val tooltipText: String,

    ) {
    @Composable
    operator fun invoke() {
        // Written at the start of every composition of the content, so the caller's tracker state
        // is touched each time the children are rebuilt.
        contentTracker.value = Unit
        val helpersHash = scope.helpersHashCode
        // The helpers hash is read before this reset so it can be compared with the value after
        // the children are declared. Resetting starts the scope's refs and helpers over on each
        // composition.
        scope.reset()
        val (progressRef, progressTextRef, tooltipRef) = scope.createRefs()
        // Progress arrives as a percentage, the indicator expects a fraction
        val progress = downloadProgress?.div(100)
        CircularDownloadStatusIndicator(
            progress = progress,
            isIndeterminate = isIndeterminate,
            modifier = with(scope) {
                modifier
                    .size(size = 36.dp)
                    .constrainAs(progressRef, remember { BottomCenterConstraints })
            },
        )
        // Shows the whole percentage. For example, 45.6 becomes "46", and a null progress shows
        // "0".
        Text(
            text = (downloadProgress?.roundToInt() ?: 0).toString(),
            modifier = with(scope) {
                modifier.constrainAs(progressTextRef, remember { WrapContentBottomConstraints })
            },
            color = Color.White,
            fontSize = textSize,
            fontFamily = regularFontFamily,
            maxLines = 1,
        )
        Text(
            text = tooltipText,
            modifier = with(scope) {
                // Because remember is keyed on progressRef, the tooltip's constraints are rebuilt
                // only when that ref changes.
                modifier
                    .wrapContentSize()
                    .constrainAs(tooltipRef, remember(progressRef) { BelowAnchorConstraints(progressRef) })
            },
            color = Color.White,
            fontSize = textSize,
            fontFamily = regularFontFamily,
            maxLines = 1,
        )
        if (scope.helpersHashCode != helpersHash) {
            SideEffect(onHelpersChanged)
        }
    }
}
