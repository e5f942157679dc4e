/*
 * Builds the mobile player overlay from PlayerUiState: the title and metadata, a seek bar with
 * elapsed and total time, a row of control buttons, and skip-ad, skip-intro and next-episode
 * buttons. controlsFor picks which ControlOption values appear from the play type and item type,
 * and controlButtons maps each to an icon and a label, so every option controlsFor can return
 * needs an entry there or getValue throws. The seek bar reads position and duration from state
 * and, on release, seeks the player stored in state and writes the new position back.
 * playerSettingsScreen adapts the settings panel so a picked index reaches the caller as its
 * ExoPlayerHolder.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.PlayType
import com.lorlerex.common.exoplayer.ExoPlayerHolder
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.ui.composables.carousel.verticalGradientBox
import com.lorlerex.player.view.PlayerUiState
import cy.com.cyta.cytavisiongo.R

/** The icon and label of each control button of the player screen. */
private val controlButtons = mapOf(
    ControlOption.REWIND to (R.drawable.ic_baseline_replay_24 to R.string.player_rewind),
    ControlOption.FAST_FORWARD to (R.drawable.ic_redo to R.string.player_fast_forward),
    ControlOption.GO_LIVE to (R.drawable.ic_baseline_play_arrow_24 to R.string.gen_tune_to_live),
    ControlOption.EPISODES to (R.drawable.ic_arrow_next_episode to R.string.gen_episodes),
    ControlOption.EPG to (R.drawable.ic_epg to R.string.player_tv_guide),
    ControlOption.SUBTITLES to (R.drawable.ic_subtitles to R.string.settings_subtitle_language),
    ControlOption.AUDIO_TRACK to (R.drawable.ic_audio_settings to R.string.player_language),
    ControlOption.QUALITY to (R.drawable.ic_hd to R.string.player_quality),
    ControlOption.LOCK to (R.drawable.ic_baseline_lock_24 to R.string.player_lock),
    ControlOption.INFO to (R.drawable.ic_info to R.string.player_info),
)

/**
 * The controls that fit what plays: seeking for VOD and catch-up, go-live in time-shift, the
 * guide for live channels, episodes for series; tracks, lock and info always.
 */
fun controlsFor(playType: Any?, itemType: ItemType?): List<ControlOption> = buildList {
    // TIMESHIFT counts as live here; a null or any other play type counts as not live.
    val isLive = playType == PlayType.LIVE || playType == PlayType.TIMESHIFT
    // Seek buttons therefore appear for every play type except plain LIVE, including null, and
    // TIMESHIFT gets them even though it counts as live.
    if (!isLive || playType == PlayType.TIMESHIFT) {
        add(ControlOption.REWIND)
        add(ControlOption.FAST_FORWARD)
    }
    if (playType == PlayType.TIMESHIFT) add(ControlOption.GO_LIVE)
    // LIVE and TIMESHIFT both get the guide, so TIMESHIFT ends up with rewind, fast-forward,
    // go-live and EPG.
    if (isLive) add(ControlOption.EPG)
    // Episode and series items add EPISODES whatever the play type.
    if (itemType == ItemType.EPISODE || itemType == ItemType.SERIES) add(ControlOption.EPISODES)
    // These five are appended last in every case, so a LIVE item that is neither episode nor
    // series shows EPG then these five, six buttons in all.
    addAll(listOf(ControlOption.SUBTITLES, ControlOption.AUDIO_TRACK, ControlOption.QUALITY, ControlOption.LOCK, ControlOption.INFO))
}

/** Time as h:mm:ss, or m:ss under an hour. */
fun formatPlaybackTime(millis: Long): String {
    // Negative input clamps to 0 seconds, and integer division drops the millisecond remainder, so
    // 999 ms shows as 0:00.
    val seconds = (millis / 1000).coerceAtLeast(0)
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    // 3_725_000 ms gives 3725 s: h 1, m 2, s 5, shown as 1:02:05. 125_000 ms gives 2:05, with the
    // minutes unpadded when there is no hour.
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
}

/**
 * The player's info and controls: the playing item's title, the seek bar of a stream with a
 * duration, the control buttons, and skip-ad / skip-intro / next-episode while they apply.
 * [onSettings] is the track choice the settings panel reports (kept for the callers that pass it).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun playerInfoAndControlsScreen(
    state: State<PlayerUiState>,
    onControlClick: (ControlOption) -> Unit,
    onSettings: (OptionType, ExoPlayerHolder) -> Unit,
    onSkipAd: () -> Unit,
    onSkipIntro: () -> Unit,
    onNextEpisode: () -> Unit,
) {
    // The state holds further states, so reading their values below subscribes this composable to
    // each of them and recomposes it when they change.
    val ui = state.value
    val playable = ui.playable.value
    val textColor = colorResource(R.color.textColorPrimary)
    Box(modifier = Modifier.fillMaxSize()) {
        verticalGradientBox(Modifier.fillMaxSize(), color = colorResource(R.color.black))
        Column(modifier = Modifier.align(Alignment.BottomStart).fillMaxWidth().padding(16.dp)) {
            Text(
                text = playable?.name.orEmpty(),
                color = textColor,
                fontFamily = mediumFontFamily,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            if (ui.metadata.value.isNotEmpty()) Text(text = ui.metadata.value, color = textColor, maxLines = 1)
            val duration = ui.duration.longValue
            // A duration of 0 or less hides the seek bar and both times, which also keeps the
            // division below from dividing by zero.
            if (duration > 0L) {
                // While the thumb is dragged the slider shows the drag; the player seeks on release.
                val dragged = remember { mutableStateOf<Float?>(null) }
                // Position 30_000 of duration 120_000 gives 0.25, and a position past the end
                // clamps to 1. While a drag is held, the drag value wins over the stored position.
                val fraction = dragged.value ?: (ui.position.longValue.toFloat() / duration).coerceIn(0f, 1f)
                val accent = colorResource(R.color.colorAccent)
                val sliderColors = SliderDefaults.colors(
                    thumbColor = accent,
                    activeTrackColor = accent,
                    inactiveTrackColor = colorResource(R.color.colorSecondaryVariant)
                )
                Slider(
                    value = fraction,
                    onValueChange = { dragged.value = it },
                    onValueChangeFinished = {
                        dragged.value?.let { target ->
                            val positionMs = (target * duration).toLong()
                            // A drag released at 0.5 of 120_000 ms seeks to 60_000. With no player
                            // stored in state, only the shown position changes.
                            ui.player.value?.seekTo(positionMs)
                            // Setting the position at once keeps the bar from springing back to
                            // the old value until state is next updated from the player.
                            ui.position.longValue = positionMs
                        }
                        dragged.value = null
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = sliderColors,
                    thumb = { sliderState -> PlayerSliderLambda(true, { _: LayoutCoordinates -> }, 16f, sliderColors)(sliderState) }
                )
                Row(modifier = Modifier.fillMaxWidth()) {
                    // The elapsed time follows the fraction, so it tracks the thumb while
                    // dragging.
                    Text(text = formatPlaybackTime((fraction * duration).toLong()), color = textColor)
                    Spacer(modifier = Modifier.weight(1f))
                    Text(text = formatPlaybackTime(duration), color = textColor)
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp), modifier = Modifier.padding(top = 8.dp)) {
                // The list is rebuilt on each composition from the current play type and the
                // playable's item type; a null playable passes a null item type and so gets no
                // EPISODES.
                controlsFor(ui.playType.value, playable?.type).forEach { option ->
                    val (icon, label) = controlButtons.getValue(option)
                    val text = stringResource(label)
                    // The label also serves as the button's accessibility description.
                    controlUi(icon = icon, text = text, onClick = { onControlClick(option) }, contentDescription = text)
                }
            }
        }
        // These buttons sit top-right, and each shows only while its own state is set; several can
        // show at once, stacked in this order.
        Column(modifier = Modifier.align(Alignment.TopEnd).padding(16.dp), horizontalAlignment = Alignment.End) {
            if (ui.isSkipAdAvailable.value) {
                OutlinedButton(onClick = onSkipAd) { Text(text = stringResource(R.string.ad_skip), color = textColor) }
            }
            if (ui.isSkipIntroAvailable.value) {
                OutlinedButton(onClick = onSkipIntro) { Text(text = stringResource(R.string.player_skip_intro), color = textColor) }
            }
            // The offer shows whenever a next episode is stored, whatever the skip flags are.
            if (ui.nextEpisode.value != null) {
                OutlinedButton(onClick = onNextEpisode) { Text(text = stringResource(R.string.gen_next_episode), color = textColor) }
            }
        }
    }
}

/** The settings panel as the player screen opens it: a picked item is reported as its track holder. */
@Composable
fun playerSettingsScreen(
    modifier: Modifier?,
    state: State<PlayerUiState>,
    onOptionClick: (OptionType, ExoPlayerHolder) -> Unit,
    onClose: () -> Unit,
) = PlayerSettingsScreen(
    modifier = modifier ?: Modifier,
    uiState = state,
    onOptionClicked = { option, index ->
        (option.items?.getOrNull(index) as? ExoPlayerHolder)?.let { onOptionClick(option.type, it) }
    },
    onExitClick = onClose
)
