/*
 * Draws a timed circular progress ring, renders a bordered cue-point button for the player, shows
 * a centered next-episode prompt row, and provides a flow that counts from zero up to a target.
 * The ring keeps a target value in state and animates toward it with a linear tween whose length
 * comes from duration. It hands the animated State to a remembered painter that serves as the
 * Canvas draw block. The button's horizontal padding depends on the stored isTablet preference.
 */
package com.lorlerex.player.view.composables

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.extensions.regularFontFamily
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.prefs.PrefsHelper.Companion.getPrefs

/**
 * The ring fills a square of size by size; clockwise chooses between a tween lasting duration
 * milliseconds and an instant jump to the target value.
 */
@Composable
fun CustomCircularProgressBar(
    progress: Float,
    rotation: Float = 270f,
    size: Dp = 52.dp,
    strokeWidth: Dp = 4.dp,
    progressColor: Color,
    loadingColor: Color = colorResource(id = R.color.textColorSecondary),
    backgroundColor: Color = colorResource(id = R.color.colorPrimaryVariant)
        .copy(alpha = 0.7f),
    clockwise: Boolean = true,
    duration: Int
) {
    // This is the target the animation chases; it starts at 0 and is handed to
    // animateProgressEffect, which is where it can change.
    val animationProgress = remember { mutableFloatStateOf(0f) }
    // When clockwise, each new target is reached linearly over duration ms, so duration 5000
    // moving from 0 to 1 advances 0.2 per second; otherwise a 0 ms tween makes the change
    // immediate.
    val animatedProgress = animateFloatAsState(
        targetValue = animationProgress.floatValue,
        animationSpec = if (clockwise) tween(
            durationMillis = duration,
            delayMillis = 0,
            easing = LinearEasing
        ) else tween(durationMillis = 0),
        label = "Progress Animation"
    )
    // Restarts whenever clockwise or progress changes, cancelling the previous run so the new
    // inputs are applied.
    LaunchedEffect(clockwise, progress) {
        animateProgressEffect(
            clockwise = clockwise,
            progress = progress,
            animationProgress = animationProgress
        )
    }
    // The State object itself is the key and is passed in unread, so the painter survives
    // animation frames and reads the current value while drawing; it is rebuilt only when a size,
    // color or rotation input changes.
    val progressPainter = remember(
        strokeWidth,
        size,
        progressColor,
        rotation,
        backgroundColor,
        loadingColor,
        animatedProgress
    ) {
        CircularProgressPainter(
            strokeWidth = strokeWidth,
            size = size,
            progressColor = progressColor,
            rotation = rotation,
            fillColor = backgroundColor,
            trackColor = loadingColor,
            progress = animatedProgress
        )
    }
    // The painter is used directly as the draw block, and the canvas is exactly size square.
    Canvas(
        modifier = Modifier.size(size),
        onDraw = progressPainter
    )
}

/**
 * Colors are resource ids resolved during composition; the content color also tints the icon, and
 * the border is a fixed 2 dp stroke.
 */
@Composable
fun PlayerCuePointRectangleButton(
    modifier: Modifier,
    text: String,
    iconRes: Int? = null,
    backgroundColorResId: Int = com.landevan.locpush.R.color.white,
    contentColorResId: Int = R.color.black,
    borderColorResId: Int = com.landevan.locpush.R.color.white,
    onClick: () -> Unit
) {
    // The isTablet preference is read on each composition; true gives 16 dp of horizontal padding,
    // while false or a missing value gives 8 dp.
    Button(
        onClick = onClick,
        modifier = modifier.padding(
            horizontal = if (getPrefs().getBoolean("isTablet", false)) 16.dp else 8.dp, vertical = 0.dp
        ),
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(id = backgroundColorResId),
            contentColor = colorResource(id = contentColorResId)
        ),
        border = BorderStroke(2.dp, colorResource(id = borderColorResId))
    ) {
        // CuePointButtonContent returns content that is then invoked with the button's RowScope as
        // its argument.
        CuePointButtonContent(
            iconColorResId = contentColorResId,
            text = text,
            iconRes = iconRes,
        )(this)
    }
}

/**
 * Shows one centered line of next-episode text inside a full-width row.
 */
@Composable
fun TimerText(
    modifier: Modifier = Modifier,
    remainingTime: () -> Int,
    playNextProgram: () -> Unit,
    color: Color = colorResource(id = com.landevan.locpush.R.color.white)
) {
    val timerValue = remember { mutableIntStateOf(remainingTime()) }
    // The two padding calls stack: the first adds only 8 dp on top, and the second adds 8 dp on
    // each side.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 0.dp,
                top = 8.dp,
                end = 0.dp,
                bottom = 0.dp
            ).padding(horizontal = 8.dp, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        Text(
            text = stringResource(id = R.string.next_episode_click),
            color = color,
            fontSize = getSmallTextSize(),
            fontFamily = regularFontFamily,
            textAlign = TextAlign.Center
        )
    }
}

// Emits progress values from 0 up to target, advancing by step with a pause between emissions.
fun progressFlow(target: Float = 1f, step: Float = 0.01f, delayMillis: Long = 1L): Flow<Float> =
    flow {
        var current = 0f
        // Step must be positive for this loop to end; if target is 0 or less, the loop is skipped
        // and only target is emitted.
        while (current < target) {
            emit(current)
            delay(delayMillis)
            current += step
        }
        // Emitting target after the loop makes the last value exact even when float additions
        // drift or overshoot. For example, target 1 with step 0.25 gives 0, 0.25, 0.5, 0.75 and
        // then 1, with a delay after each of the first four.
        emit(target)
    }
