/*
 * Moves a progress value into mutable float state, either stepping through values from
 * progressFlow or setting it at once.
 */
package com.lorlerex.player.view.composables

import androidx.compose.runtime.MutableFloatState

suspend inline fun animateCircularProgress(animationOn:Boolean, progress:Float, currentProgress:MutableFloatState) {
    if (animationOn)
        // This suspends until the flow completes, writing every emitted value in order.
        progressFlow(progress).collect {
            currentProgress.floatValue = it
        }
    else
        currentProgress.floatValue = progress
}

/** The circular progress bar's effect: [animationProgress] follows [progress], animated when [clockwise]. */
suspend fun animateProgressEffect(clockwise: Boolean, progress: Float, animationProgress: MutableFloatState) =
    animateCircularProgress(clockwise, progress, animationProgress)
