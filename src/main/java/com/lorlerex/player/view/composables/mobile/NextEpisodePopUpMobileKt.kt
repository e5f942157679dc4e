/*
 * Shows a full-screen prompt for the next episode over the player: a darkening gradient with a
 * bottom row holding a thumbnail tile and the episode's text. The tile and the text both read the
 * next episode from uiState.value.nextEpisode. The countdown seconds come from the
 * timedProgressValue extension at the end of the file, passed as a function reference so it is
 * read only when called. Tapping the tile or the timer calls onTimerClick and drops its Int
 * result, while a tap elsewhere on the overlay calls onClickOutside.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.lorlerex.common.data.dao.imageRequestBuilder
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.boldFontFamily
import com.lorlerex.common.extensions.bodyMediumTextSize
import com.lorlerex.common.extensions.isHuaweiModel
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.extensions.subtitleTextSize
import com.lorlerex.common.ui.composables.carousel.verticalGradientBox
import com.lorlerex.common.ui.extensions.clickable
import com.lorlerex.common.ui.extensions.clickableWithRipple
import com.lorlerex.player.view.PlayerUiState
import com.lorlerex.player.view.composables.CustomCircularProgressBar
import com.lorlerex.player.view.composables.TimerText
import com.lorlerex.player.view.composables.progressFlow

import cy.com.cyta.cytavisiongo.R

/**
 * Stacks the gradient overlay, the thumbnail tile and the info column; uiState is held as State so
 * reads of its value happen inside the composables that use them.
 */
@Composable
fun NextEpisodePopUpMobile(
    modifier: Modifier = Modifier,
    uiState: State<PlayerUiState>,
    onClickOutside: () -> Unit,
    onTimerClick: () -> Int,
) {
    // Stops at 0.1 and 0.8 leave the top tenth clear and make the last fifth fully black, so the
    // player stays visible above while the text sits on a dark band.
    val gradient = Brush.verticalGradient(
        0.1f to colorResource(id = R.color.transparent),
        0.8f to colorResource(id = R.color.black),
    )
    // Remembered so the same source is reused across recompositions rather than replaced on each
    // one.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .fillMaxSize()
            .drawBehind {
                // Painted behind the children, so the row below is drawn on top of the gradient.
                drawRect(gradient)
            }
            .clickable(
                interactionSource = interactionSource,
                onClick = { onClickOutside() },
            ),
        contentAlignment = Alignment.BottomStart,
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .align(Alignment.BottomStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Row weights are relative: with 0.25 and 0.7 summing to 0.95, a 400dp row gives the
            // tile about 105dp and the info column about 295dp.
            Box(
                modifier = modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.3f)
                    .weight(0.25f)
                    .align(Alignment.Bottom)
                    .clickableWithRipple { onTimerClick() },
                contentAlignment = Alignment.BottomStart
            ) {
                // nextEpisode.value may be null, in which case the image gets no data and no
                // description.
                EpisodeImage(
                    modifier = modifier.matchParentSize(),
                    playable = uiState.value.nextEpisode.value,
                )
                // Box draws children in order, so this gradient lies over the thumbnail and under
                // the button column.
                verticalGradientBox(
                    modifier = modifier.matchParentSize(),
                    start = 0f,
                    end = 1f,
                    color = colorResource(id = R.color.black),
                )
                Column(
                    modifier = modifier
                        .fillMaxSize()
                        .padding(vertical = 8.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The duration is passed as a reference, so it is read inside the button
                    // rather than here.
                    PlayButtonWithTimedProgress(
                        modifier = Modifier.fillMaxWidth(),
                        durationProvider = uiState::timedProgressValue,
                    )
                    TimerText(
                        remainingTime = uiState::timedProgressValue,
                        playNextProgram = { onTimerClick() },
                    )
                }
            }
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 8.dp)
                    .weight(0.7f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
              EpisodeInfo(playable = uiState.value.nextEpisode.value)
            }
        }
    }
}

/**
 * Overlays a play icon on a circular progress bar whose fill comes from progressFlow and whose
 * duration comes from durationProvider.
 */
@Composable
private fun PlayButtonWithTimedProgress(modifier: Modifier, durationProvider: () -> Int){
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center) {
        // remember keeps one flow across recompositions so collection is not restarted; the bar
        // shows 0f until the first value arrives.
        val progress = remember { progressFlow() }.collectAsState(initial = 0f)
       CustomCircularProgressBar(
            progress = progress.value,
            duration = durationProvider(),
            progressColor = colorResource(id = R.color.colorAccent),
        )
        // Declared after the bar, so it is drawn centred on top of it.
        Icon(
            Icons.Filled.PlayArrow,
            contentDescription = stringResource(id = R.string.gen_play),

            modifier = Modifier
                .size(36.dp),
            tint = colorResource(id = com.landevan.locpush.R.color.white)
        )
    }
}

/**
 * Draws the thumbnail and then a faint black layer with the same bounds over it.
 */
@Composable
private fun EpisodeImage(modifier: Modifier, playable: Playable?) {

    // ContentScale.Fit keeps the whole thumbnail visible inside the tile, leaving empty bands
    // where the aspect ratios differ.
    AsyncImage(
        model = imageRequestBuilder(R.drawable.ic_placeholder_playable)
            .data(playable?.thumbnail)
            .build(),
        contentDescription = playable?.name,
        modifier = modifier.fillMaxWidth(),
        contentScale = ContentScale.Fit,
    )
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = colorResource(id = R.color.black).copy(alpha = 0.1f)),
    )
}

/**
 * Emits up to three texts: the name, an optional episode line and the description.
 */
@Composable
private fun EpisodeInfo(playable: Playable?){
    // Falls back to the no_info string when playable or its name is null.
    Text(
        text = playable?.name ?: stringResource(id = R.string.no_info),
        modifier = Modifier,
        color = colorResource(id = R.color.textColorPrimary),
        fontSize = bodyMediumTextSize,
        fontFamily = boldFontFamily,
    )
    // This check also proves playable is non-null, so the line below can read
    // playable.episodeNumber without a safe call; for 3 it shows the gen_episode string, a space
    // and "3".
    if (playable?.episodeNumber != null) {
        Text(
            text = stringResource(id = R.string.gen_episode) + ' ' + playable.episodeNumber.toString(),
            modifier = Modifier,
            color = colorResource(id = R.color.colorAccent),
            fontSize = subtitleTextSize,
            fontFamily = boldFontFamily,
        )
    }
    // A null description becomes an empty string, and long text is cut at four lines with an
    // ellipsis.
    Text(
        text = playable?.description ?: "",
        modifier = Modifier
            .wrapContentHeight()
            .padding(top = 8.dp, bottom = 4.dp)
            .padding(end = 16.dp)
            .fillMaxWidth(1f),
        color = colorResource(id = R.color.textColorPrimary),
        fontSize = subtitleTextSize,
        fontFamily = regularFontFamily,
        maxLines = 4,
        overflow = TextOverflow.Ellipsis
    )
}

/** Seconds the next-episode countdown runs, read by the timed play button and the timer text. */
val State<PlayerUiState>.timedProgressValue: Int get() = value.autoPlayDuration
