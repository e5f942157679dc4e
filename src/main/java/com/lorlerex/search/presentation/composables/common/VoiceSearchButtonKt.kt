/*
 * Draws a round voice search button whose click reports the opposite of listening to
 * onVoiceSearchActivated. While listening, the container turns to the accent color, WaveAnimation
 * draws a circle that grows behind the mic again and again, and MicIcon rocks from side to side.
 * The wave's coroutine, WaveAnimationLoop, runs only while the wave is composed, and the Box
 * composes it only when listening is true.
 */
@file:JvmName("VoiceSearchButtonKt")

package com.lorlerex.search.presentation.composables.common

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.animation.core.RepeatMode
import cy.com.cyta.cytavisiongo.R

@Composable
fun MicIcon(
    listening: Boolean,
    size: Dp = dimensionResource(R.dimen.search_mic_button_size),
    tint: Color = colorResource(com.landevan.locpush.R.color.white)
) {
    // While listening, the rotation swings between -5 and 5 degrees, 400 ms each way in Reverse
    // mode, so one full back-and-forth takes 800 ms; otherwise rememberUpdatedState pins it at 0
    // and the icon stands upright.
    val infiniteTransition = rememberInfiniteTransition()
    // Animated only while listening: a running infinite transition asks for a new frame forever.
    val rotation by if (!listening) rememberUpdatedState(0f) else infiniteTransition.animateFloat(
        initialValue = if (listening) -5f else 0f,
        targetValue = if (listening) 5f else 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(400),
            repeatMode = RepeatMode.Reverse
        ),
    )

    Icon(
        painter = painterResource(R.drawable.ic_mic),
        contentDescription = stringResource(R.string.search_speak_now),
        modifier = Modifier
            .size(size)
            .graphicsLayer { rotationZ = rotation },
        tint = tint
    )
}

@Composable
fun VoiceSearchButton(
    listening: Boolean,
    onVoiceSearchActivated: (Boolean) -> Unit
) {
    // Pre-compute values
    val accentColor = colorResource(R.color.color_accent_50)
    val primaryColor= colorResource(R.color.colorSecondaryVariant)
    // Listening picks the accent color for the circle background; when idle, the secondary variant
    // color is used.
    val containerColor = if (!listening) primaryColor else accentColor

    // Cache the click handler to avoid recreating it
    val onClickHandler = remember(listening, onVoiceSearchActivated) {
        { onVoiceSearchActivated(!listening) }
    }

    // The remembered handler inverts listening, so a tap while idle calls
    // onVoiceSearchActivated(true) and a tap while listening calls it with false.
    IconButton(
        onClick = onClickHandler,
        modifier = Modifier.background(containerColor, CircleShape),
        content = {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center
            ) {
                // WaveAnimation is composed before MicIcon, so the icon is drawn on top of the
                // wave; when listening turns false, the wave leaves composition and its
                // LaunchedEffect is cancelled.
                if (listening) {
                    WaveAnimation()
                }

                MicIcon(listening)
            }
        }
    )
}

@Composable
fun WaveAnimation(
    color: Color = colorResource(R.color.colorAccent),   // wave
    size: Dp = dimensionResource(R.dimen.search_mic_button_size)
) {
    // Single animation - no recreation
    val animatable = remember { Animatable(0f) }

    // One-time setup
    LaunchedEffect(Unit) {
        // The key Unit never changes, so this starts once each time the wave enters composition;
        // the endless loop stops only when the effect is cancelled.
        WaveAnimationLoop(animatable)
    }

    Box(
        modifier = Modifier
            .size(size)
            .graphicsLayer {
                // The value is read inside the graphicsLayer block, so each frame rescales the
                // layer; it runs from 0 (invisible) to 1 (full size), about 0.5 halfway through
                // the second. Because background comes after graphicsLayer, the circle itself is
                // scaled.
                scaleX = animatable.value
                scaleY = animatable.value
            }
            .background(color, CircleShape),
    )
}

/** Grows the wave from nothing to full size over a second, again and again while it is shown. */
suspend fun WaveAnimationLoop(animatable: Animatable<Float, androidx.compose.animation.core.AnimationVector1D>) {
    while (true) {
        // snapTo jumps back to 0 without animating, then animateTo suspends for 1000 ms while the
        // scale reaches 1, so each cycle restarts from nothing instead of shrinking back.
        animatable.snapTo(0f)
        animatable.animateTo(1f, animationSpec = tween(durationMillis = 1000))
    }
}
