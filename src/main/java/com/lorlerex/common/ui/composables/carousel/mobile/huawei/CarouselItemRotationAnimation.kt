/*
 * Runs one flip of a carousel item when the trigger is 1, animating the shared rotation between 0
 * and 180 degrees and then resetting the trigger.
 */
package com.lorlerex.common.ui.composables.carousel.mobile.huawei

import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animate
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState

internal suspend fun carouselItemRotationAnimation(
    animationTrigger: MutableIntState,
    rotation: MutableFloatState,
    animationSpec: TweenSpec<Float>
) {
    if (animationTrigger.intValue == 1) {
        // Only exactly 0f flips forward; any other value, such as 90f, restarts from 180f.
        if (rotation.floatValue == 0f) {
            animate(
                initialValue = 0f,
                targetValue = 180f,
                initialVelocity = 0f,
                animationSpec = animationSpec
            ) { value, _ -> rotation.floatValue = value }
        } else {
            animate(
                initialValue = 180f,
                targetValue = 0f,
                initialVelocity = 0f,
                animationSpec = animationSpec
            ) { value, _ -> rotation.floatValue = value }
        }
        // Reset only after animate finishes, so each flip needs a new trigger.
        animationTrigger.intValue = 0
    }
}
