/*
 * Shows a tablet overlay for the next episode over a dark gradient: a thumbnail tile with a play
 * button, a timed progress ring and a countdown, next to the episode's title and description. Taps
 * on the backdrop go to onClickOutside, while the tile calls onNextClick and the countdown is
 * handed it. Episode data comes from uiState.value.nextEpisode.value. The auto-play duration is
 * passed down as lambdas, so the state is read inside the child composables. A null episode gives
 * empty text and an image request with null data.
 */
package com.lorlerex.player.view.composables.tablet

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lorlerex.common.data.dao.imageRequestBuilder
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.bodyMediumTextSize
import com.lorlerex.common.extensions.boldFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.extensions.subtitleTextSize
import com.lorlerex.common.ui.extensions.clickable
import com.lorlerex.common.ui.extensions.clickableWithRipple
import com.lorlerex.player.view.composables.CustomCircularProgressBar
import com.lorlerex.player.view.composables.TimerText
import com.lorlerex.player.view.composables.progressFlow
import com.lorlerex.player.view.PlayerUiState
import cy.com.cyta.cytavisiongo.R

@Composable
fun NextEpisodePopUpTablet(
    modifier: Modifier = Modifier,
    uiState: State<PlayerUiState>,
    onClickOutside: () -> Unit,
    onNextClick: (() -> Unit)?
) {
    // Transparent down to 15% of the height, then ramping to solid black by 65% and staying black
    // to the bottom, so the bottom-anchored text sits on a dark band.
    val gradientBottomUp = Brush.verticalGradient(
        0.15f to Color.Transparent,
        0.65f to Color.Black.copy(alpha = 1f)
    )
    // Remembered so the same source survives recomposition; it is handed to the backdrop's click
    // handler.
    val interactionSource = remember { MutableInteractionSource() }
    // The backdrop fills the whole area, so any tap not consumed by a child, including taps on the
    // text column, reaches onClickOutside.
    Box(modifier = modifier
        .fillMaxSize()
        .drawBehind { drawRect(gradientBottomUp) }
        .clickable(interactionSource) { onClickOutside() }, contentAlignment = Alignment.BottomStart) {
        // The weights split the row width 30/70 between tile and text. fillMaxHeight(.25f) takes a
        // quarter of the overlay's height, so an 800 px overlay gives a 200 px row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Next episode thumbnail with the play button and countdown; tapping it plays the next episode
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(.25f)
                    .weight(.3f)
                    .align(Alignment.Bottom).clickableWithRipple(onClick = { onNextClick?.invoke() }),
                contentAlignment = Alignment.BottomStart

            ) {
                // Reading the nested state here makes this composition recompose when the next
                // episode changes; matchParentSize lets the image and its dimming layer stack
                // under the column.
                EpisodeImage(Modifier.matchParentSize(), uiState.value.nextEpisode.value)
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 8.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    PlayButtonWithTimedProgress(
                        Modifier.fillMaxWidth(),
                        animationDuration = { uiState.value.autoPlayDuration }
                    )
                    // TimerText needs a non-null callback, so a missing onNextClick becomes a
                    // no-op.
                    TimerText(
                        Modifier,
                        { uiState.value.autoPlayDuration },
                        onNextClick ?: {}
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(.25f)
                    .padding(horizontal = 8.dp, vertical = 8.dp)
                    .weight(.7f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The same nested state read as the thumbnail, so both always show the same
                // episode.
                EpisodeInfo(uiState.value.nextEpisode.value)
            }
        }
    }
}

/**
 * Draws a 72 dp circular progress ring with a 48 dp play icon centred on top of it.
 */
@Composable
fun PlayButtonWithTimedProgress(
    modifier: Modifier,
    animationDuration: () -> Int
) {

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // remember keeps one flow across recompositions; without it, every recomposition would
        // start a fresh flow and the ring would restart from 0.
        val progress = remember { progressFlow() }
        // Starts at 0f until the flow emits.
        val progressAnimValue = progress.collectAsState(initial = 0f).value
        // The lambda is invoked here, so a changed auto-play duration recomposes only this button.
        val duration = animationDuration()
        CustomCircularProgressBar(
            progress = progressAnimValue,
            size = 72.dp,
            progressColor = colorResource(id = R.color.colorAccent),
            duration = duration
        )

        // The tint comes from a different module's resources than the rest of the file.
        Icon(modifier = Modifier.size(48.dp), imageVector = Icons.Filled.PlayArrow, contentDescription = stringResource(id = R.string.gen_play), tint = colorResource(
            id = com.landevan.locpush.R.color.white
        ))
    }
}

/**
 * Emits two siblings into the caller's layout, the image and then a 40% black layer drawn over it.
 * Both use the caller's modifier, so they cover the same area.
 */
@Composable
fun EpisodeImage(modifier: Modifier, playable: Playable?) {
    // The request is built from the placeholder drawable, and its data is null when there is no
    // episode or no thumbnail.
    val imageRequest = imageRequestBuilder(R.drawable.ic_placeholder_playable).data(playable?.thumbnail).build()
    AsyncImage(
        model = imageRequest,
        contentDescription = playable?.name,
        modifier = modifier.fillMaxWidth(),
        contentScale = ContentScale.Crop
    )
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.black).copy(alpha = 0.4f))
    )
}

/**
 * Emits the title and description as two Texts into the caller's Column. A null episode shows
 * empty strings.
 */
@Composable
fun EpisodeInfo(playable: Playable?) {
    Text(
        text = playable?.name ?: "",
        modifier = Modifier.padding(bottom = 12.dp),
        color = colorResource(id = R.color.textColorPrimary),
        fontSize = bodyMediumTextSize,
        fontFamily = boldFontFamily
    )
    // Capped at six lines with an ellipsis, so a long description cannot push the title out of the
    // quarter-height row.
    Text(
        text = playable?.description ?: "",
        modifier = Modifier
            .padding(bottom = 4.dp)
            .padding(end = 16.dp)
            .fillMaxWidth(1f),
        color = colorResource(id = R.color.textColorPrimary),
        fontSize = subtitleTextSize,
        fontFamily = regularFontFamily,
        overflow = TextOverflow.Ellipsis,
        maxLines = 6
    )
}
