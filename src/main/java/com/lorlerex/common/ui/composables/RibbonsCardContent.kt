/*
 * Draws a ribbon card as a Box whose base is a logo image sized from a frame value and an aspect
 * ratio. Badges, labels, top-ten info, watchlist and metadata overlays are stacked over it, and
 * each one is gated by a RowConfig flag or a device check. When the playable has a bookmark and
 * isHuaweiManufacturer() is true, a gradient, a text line and a progress bar are drawn along the
 * bottom. That text line shows season and episode when both are known and the remaining time
 * otherwise. Every overlay uses matchParentSize, so the image alone decides the card's size.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.extensions.isHuaweiBrand
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.ui.composables.carousel.verticalGradientBox
import cy.com.cyta.cytavisiongo.R
import app.crash.TimeFormatter
import app.rows.RowConfig

@Composable
fun RibbonsCardContent(
    requestBuilder: ImageRequest.Builder,
    logoUrl: String,
    state: RowConfig,
    framePriceValue: Dp,
    framePriceRatio: Float,
    playable: Playable,
    contentDescription: String,
    ) {

    // Later children are drawn above earlier ones, so the order below sets the overlay stacking
    // from image up to progress bar.
    Box {

        // Construye la request con el URL actual para este ítem.
        val request = requestBuilder.data(logoUrl).build()

        // The frame is framePriceValue tall and framePriceValue × framePriceRatio wide, so 120dp
        // with a ratio of 1.5 gives 180dp. logoPadding then insets the image inside that frame.
        AsyncImage(
            model = request,
            contentDescription = contentDescription,
            placeholder = painterResource(id = state.placeholder.value),
            contentScale = state.contentScale.value,
            modifier = Modifier
                .height(framePriceValue)
                .width(framePriceValue * framePriceRatio)
                .padding(playable.logoPadding.dp)
        )


        // Using != true means a null isSubscribed also shows the badge. The live card's check does
        // the opposite and shows no badge for null.
        if (isHuaweiManufacturer() && playable.isSubscribed != true) {
            IconWithGradientBackground(
                modifier = Modifier
                    .padding(4.dp)
                    .size(dimensionResource(id = R.dimen.action_icons_size))
                    .padding(2.dp)
                    .align(Alignment.TopEnd)
            )
        }

        // Type labels need both the row flag and isHuaweiBrand(), and they are anchored to the
        // bottom centre of the image.
        if (state.showTypeLabel.value && isHuaweiBrand()) {
            AssetLabels(
                modifier = Modifier
                    .matchParentSize()
                    .wrapContentSize(Alignment.BottomCenter),
                playable = playable
            )
        }

        if (state.isTopTen.value && isHuaweiBrand()) {
            TopTenInfo(
                modifier = Modifier
                    .matchParentSize(),
                playable = playable,
            )
        }
        // Unlike the overlays around it, watchlist metadata depends only on the row flag, with no
        // device check.
        if (state.hasProgramMetadata.value) {
            WatchlistMetadata(
                modifier = Modifier.matchParentSize(),
                playable = playable
            )
        }

        if (state.isMetadataVisible.value && isHuaweiBrand()) {
            MetadataContent(
                modifier = Modifier.matchParentSize(),
                playable = playable,
                headerConfig = state
            )
        }

        // A missing bookmark becomes -1 so the progress block below is skipped, while a bookmark
        // of 0 still shows it. A null or zero duration gives progress 0 instead of dividing by
        // zero; for example, bookmark 300 and duration 1200 give 0.25.
        val resumePosition = playable.bookmarkPosition ?: -1L
        val videoDuration = playable.duration?.toFloat() ?: 0f
        val progress = if (videoDuration > 0f) resumePosition / videoDuration else 0f
        if (resumePosition >= 0 && isHuaweiManufacturer()) {
            // The gradient is drawn before the column so the text and bar sit on top of it.
            verticalGradientBox(
                Modifier.matchParentSize(),
                0.5f,
                1.0f
            )
            Column(
                modifier = Modifier
                    .matchParentSize()
                    .wrapContentSize(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // Values from targetEpisode win over the playable's own, each number falling back
                // on its own.
                val episodeNumber = playable.targetEpisode?.episodeNumber ?: playable.episodeNumber
                val seasonNumber = playable.targetEpisode?.seasonNumber ?: playable.seasonNumber

                Text(
                    text = if (episodeNumber != null && seasonNumber != null) {
                        stringResource(
                            R.string.gen_season_episode_android,
                            seasonNumber,
                            episodeNumber
                        )
                    } else {
                        // The remaining time is duration minus duration × progress, which is the
                        // duration less the bookmark: 1200 − 1200 × 0.25 = 900, in the same units
                        // as duration.
                        TimeFormatter.formatDuration(
                            LocalContext.current,
                            (videoDuration - videoDuration * progress).toLong()
                        )
                    },
                    fontFamily = mediumFontFamily,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = 16.dp),
                    fontSize = getSmallTextSize(),
                    color = colorResource(id = R.color.textColorPrimary)
                )
                // The lambda returns the progress captured in this composition. Zero gap size and
                // an empty stop-indicator block leave a single continuous rounded track.
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(Alignment.Bottom),
                    color = colorResource(id = R.color.colorAccent),
                    trackColor = colorResource(id = R.color.white_10),
                    strokeCap = StrokeCap.Round,
                    gapSize = 0.dp,
                    // Sin indicador de parada al final de la pista.
                    drawStopIndicator = {},
                )
            }
        }
    }
}
