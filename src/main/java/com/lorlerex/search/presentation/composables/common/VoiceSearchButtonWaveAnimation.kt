/*
 * Loops endlessly, growing the wave scale from 0 to 3 over 2.5 seconds and then snapping it back
 * to 0, until its coroutine is cancelled.
 */
package com.lorlerex.search.presentation.composables.common

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun waveAnimation(
    waveScale: Animatable<Float, AnimationVector1D>
) {
    waveScale.snapTo(0f)
    while (true) {
        waveScale.animateTo(
            3f,
            animationSpec = tween(2500)
        )
        waveScale.snapTo(0f)
    }
}
