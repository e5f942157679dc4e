/*
 * Shows the next-episode overlay on the player, fading it in and out whenever the popup-visibility
 * flag inside PlayerUiState changes. NextEpisodeScreen chooses what to draw from two device checks
 * and a stored tablet preference. OutroButtonsRow draws a pair of buttons over a gradient. Both
 * composables receive the same two callbacks, so the caller handles starting the next program and
 * dismissing the overlay.
 */
package com.lorlerex.player.view.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.extensions.isHuaweiBrand
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.ui.composables.carousel.verticalGradientBox
import com.lorlerex.common.ui.extensions.clickable
import com.lorlerex.player.view.PlayerUiState
import com.lorlerex.player.view.composables.mobile.NextEpisodePopUpMobile
import com.lorlerex.player.view.composables.tablet.NextEpisodePopUpTablet
import app.prefs.PrefsHelper
import cy.com.cyta.cytavisiongo.R

@Composable
fun NextEpisodeScreen(
    uiState: State<PlayerUiState>,
    playNextProgram: () -> Unit,
    onClickOutSide: () -> Unit
) {
    // Both transitions use a 400 ms linear tween, so showing and hiding take the same time.
    AnimatedVisibility(
        visible = uiState.value.isPopUpVisible.value,
        enter = fadeIn(
            animationSpec = tween(
                400,
                easing = LinearEasing
            )
        ),
        exit =
        fadeOut(
            animationSpec = tween(
                400,
                easing = LinearEasing
            )
        ),
    ) {
        if (isHuaweiBrand()) {
            // A missing isTablet key reads as false, so a device with no stored flag gets the
            // mobile popup.
            if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) {
                NextEpisodePopUpTablet(uiState = uiState, onClickOutside = onClickOutSide, onNextClick = playNextProgram)
            } else {
                // The timer callback starts the next program and then yields 0 as the lambda's
                // value.
                NextEpisodePopUpMobile(uiState = uiState, onClickOutside = onClickOutSide, onTimerClick = { playNextProgram(); 0 })
            }
        }

        // This check is independent of the one above, so when both return true the popup and the
        // button row are drawn together.
        if (isHuaweiManufacturer()) {
            // The gradient is emitted before the row, so it sits beneath the buttons.
            verticalGradientBox(
                modifier = Modifier.fillMaxSize(),
                start = 0f,
                end = 1f,
                color = colorResource(R.color.black)
            )
            OutroButtonsRow(playNextProgram, onClickOutSide)
        }
    }
}

@Composable
fun OutroButtonsRow(playNextProgram: () -> Unit, onClickOutSide: () -> Unit) {
    // Clickable comes before wrapContentSize, so the tap target is the whole padded screen and not
    // just the buttons, which end up at the bottom-right corner.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                onClick = { onClickOutSide() }
            )
            .wrapContentSize(align = Alignment.BottomEnd),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        PlayerCuePointRectangleButton(
            modifier = Modifier
                .wrapContentWidth(Alignment.End),
            text = stringResource(R.string.gen_next_episode),
            iconRes = R.drawable.ic_baseline_play_arrow_24,
            onClick = { playNextProgram() }
        )
        Spacer(modifier = Modifier.width(16.dp))
        // This button reuses onClickOutSide, so choosing credits dismisses the overlay just as an
        // outside tap does.
        PlayerCuePointRectangleButton(
            modifier = Modifier
                .wrapContentWidth(Alignment.End),
            text = stringResource(R.string.player_credits),
            backgroundColorResId = R.color.transparent,
            contentColorResId = com.landevan.locpush.R.color.white,
            onClick = { onClickOutSide() }
        )
    }
}
