/*
 * Renders a landscape episode list for a series: a season dropdown on top and, below it, one row
 * per episode of the chosen season. Each row shows a thumbnail with a play or subscribe badge and
 * a watch-progress bar, then the title, description, duration and an optional download button.
 * EpisodesLandscapeUiScreen keeps a height state that the dropdown reports into. That height,
 * scaled by a tablet-dependent multiplier, becomes the thumbnail width passed to each
 * EpisodesTabletItem, and each item then measures its rendered thumbnail height to size its text
 * column. Taps leave through callbacks: episodes where isSubscribed is true go to onEpisodeClick,
 * and all others go to onSubscribeOrUpgradeClicked with a title and message picked from the user's
 * subscription level.
 */
package ui.composables.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import app.prefs.PrefsHelper
import com.lorlerex.common.data.dao.ImageRequests
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.SubscriptionLevelUI
import com.lorlerex.common.extensions.boldFontFamily
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.extensions.getSubscriptionLevel
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.ui.composables.CircleDownloadIconButton
import com.lorlerex.common.ui.composables.IconWithGradientBackground
import com.lorlerex.common.ui.composables.SeasonsDropDownAntenna
import com.lorlerex.common.ui.extensions.clickableWithRipple
import cy.com.cyta.cytavisiongo.R

/**
 * Draws nothing when playableList is empty. selectedSeason is used directly as an index into
 * playableList, so it must lie in 0 until playableList.size. A null selectedPlayable falls back to
 * the first entry.
 */
@Composable
fun EpisodesLandscapeUiScreen(
    playableList: List<Playable>,
    selectedPlayable: Playable?,
    selectedSeason: Int,
    containerWidth: Float,
    isSubscribed: Boolean,
    hideDownload: Boolean,
    onEpisodeClick: (Playable) -> Unit,
    onSelectedSeasonChanged: (Int) -> Unit,
    onSeasonMenuDismiss: () -> Unit = {},
    onSubscribeOrUpgradeClicked: (String, String) -> Unit,
    onEpisodeDownloadClicked: (Playable) -> Unit = {},
    onEpisodesSelectionDismiss: () -> Unit = {},
) {
    // Fixed scale of the container width. For example, containerWidth 100f gives about 139.86.dp,
    // which is later divided by widthDivider to get the dropdown width.
    val widthDp = containerWidth.dp * 1.3986014f

    // Holds the Dp reported through the dropdown's callback. It starts at 0.dp, so thumbnails have
    // zero width until the first report arrives, and each report recomposes the list with the new
    // width.
    val heightDp = remember {
        mutableStateOf(0.dp)
    }

    if (playableList.isNotEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tablets give the dropdown a third of widthDp and other devices two thirds; with
            // widthDp at 139.86.dp that is about 46.6.dp versus 93.2.dp. The preference is read
            // again on every recomposition.
            val widthDivider = if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) {
                3f
            } else {
                1.5f
            }
            SeasonsDropDownAntenna(
                Modifier
                    .padding(vertical = 8.dp)
                    .testTag("seasonPicker"),
                playableList.size,
                widthDp / widthDivider,
                hideDownload,
                isSubscribed,
                selectedPlayable ?: playableList.first(),
                selectedSeason,
                { onSelectedSeasonChanged(it) },
                { heightDp.value = it },
                onSeasonMenuDismiss,
                onEpisodesSelectionDismiss
            )

            // Episodes come from the season entry at selectedSeason, not from selectedPlayable. A
            // null episodes list leaves the picker column empty.
            val episodes = playableList[selectedSeason].episodes

            Column(
                modifier = Modifier.testTag("episodesPicker"),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            )
            {
                // Thumbnail width is the reported height times this factor. For example, 40.dp
                // becomes 80.dp on a tablet and 48.dp elsewhere.
                val multiplierTablet = if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) {
                    2f
                } else {
                    1.2f
                }
                episodes?.forEach {
                    EpisodesTabletItem(
                        playable = it,
                        width = heightDp.value * multiplierTablet,
                        hideDownload = hideDownload,
                        onEpisodesClick = onEpisodeClick,
                        onSubscribeOrUpgradeClicked = onSubscribeOrUpgradeClicked,
                        onEpisodeDownloadClicked = onEpisodeDownloadClicked
                    )
                }
            }
        }
    }
}

/**
 * One tappable episode row. The width argument fixes only the thumbnail box width; the row's text
 * height follows the image's measured height.
 */
@Composable
fun EpisodesTabletItem(
    playable: Playable,
    width: Dp,
    hideDownload: Boolean,
    onEpisodesClick: (Playable) -> Unit,
    onSubscribeOrUpgradeClicked: (String, String) -> Unit,
    onEpisodeDownloadClicked: (Playable) -> Unit
) {
    val imageRequestBuilder = ImageRequests.rememberImageRequestBuilder(R.drawable.ic_placeholder_playable)
    // Measured thumbnail height, written from onGloballyPositioned after layout. The text column
    // therefore uses the 0.dp start value on the first pass and is resized on the next.
    val heightDp = remember {
        mutableStateOf(0.dp)
    }
    val density = LocalDensity.current

    val subscriptionLevelUI = LocalContext.current.getSubscriptionLevel()
    val title: String
    val message: String
    // The when covers all three levels, so title and message are always assigned before use. MAX
    // reuses the subscribe strings.
    when (subscriptionLevelUI) {
        SubscriptionLevelUI.UPGRADE -> {
            title = stringResource(id = R.string.gen_upgrade)
            message = stringResource(id = R.string.gen_upgrade_message)
        }

        SubscriptionLevelUI.SUBSCRIBE -> {
            title = stringResource(id = R.string.gen_subscribe)
            message = stringResource(id = R.string.gen_subscribe_message)
        }

        SubscriptionLevelUI.MAX -> {
            title = stringResource(id = R.string.gen_subscribe)
            message = stringResource(id = R.string.gen_subscribe_message)
        }
    }

    val duration = playable.duration
    // Keyed on every value the lambda captures, so a new playable or new strings rebuild the
    // handler instead of calling it with stale ones. A null isSubscribed counts as not subscribed.
    val onItemClick = remember(onEpisodesClick, playable, onSubscribeOrUpgradeClicked, title, message) {
        {
            if (playable.isSubscribed == true) {
                onEpisodesClick(playable)
            } else {
                onSubscribeOrUpgradeClicked(title, message)
            }
        }
    }

    Row(
        modifier = Modifier
            .clickableWithRipple(enabled = true, onClick = onItemClick)
            .fillMaxHeight()
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(width),
            contentAlignment = Alignment.TopStart
        ) {

            val request = imageRequestBuilder.data(playable.thumbnail).build()
            AsyncImage(
                request,
                playable.name,
                Modifier
                    .fillMaxSize()
                    .onGloballyPositioned(remember(density) {
                        // Remembered with density as the key, so the same callback instance is
                        // kept across recompositions. It is rebuilt only when density changes,
                        // because the px-to-Dp conversion depends on it.
                        object : Function1<LayoutCoordinates, Unit> {
                            override fun invoke(layoutCoordinates: LayoutCoordinates) {
                                heightDp.value = with(density) { layoutCoordinates.size.height.toDp() }
                            }
                        }
                    }),
                contentScale = ContentScale.FillWidth
            )

            // play or subscribe icon and progress bar over the image
            Column(
                modifier = Modifier.align(Alignment.BottomStart),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Uses the same isSubscribed == true test as the click handler, so the badge
                // matches what a tap does.
                if (playable.isSubscribed == true) {
                    Icon(
                        painterResource(R.drawable.ic_baseline_play_arrow_24),
                        stringResource(R.string.gen_play),
                        modifier = Modifier
                            .padding(8.dp)
                            .size(dimensionResource(R.dimen.action_icons_size))
                            .background(colorResource(R.color.black).copy(alpha = .8f), RoundedCornerShape(50))
                            .padding(4.dp),
                        tint = colorResource(com.landevan.locpush.R.color.white),
                    )
                } else {
                    IconWithGradientBackground(
                        modifier = Modifier
                            .padding(8.dp)
                            .size(dimensionResource(R.dimen.action_icons_size))
                    )
                }
                
                // Fraction of bookmarkPosition over duration truncated to Int. A bookmark of 30
                // with duration 60.0 gives 0.5. A null duration divides by 1, and a null bookmark
                // gives 0f.
                val progress = playable.bookmarkPosition?.let {
                    it.toFloat() / (duration?.toInt() ?: 1)
                } ?: 0f

                // With no progress, both the bar and its track are transparent, so episodes that
                // have not been started show no line at all.
                val startIsColorful = progress > 0f
                // A zero gap and an empty stop-indicator lambda draw one continuous two-dp bar
                // along the bottom of the thumbnail.
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(2.dp),
                    progress = remember(progress) {
                        { progress }
                    },
                    color = if (startIsColorful) colorResource(R.color.colorAccent) else colorResource(R.color.transparent),
                    trackColor = if (startIsColorful) colorResource(com.landevan.locpush.R.color.white) else colorResource(R.color.transparent),
                    gapSize = 0.dp,
                    drawStopIndicator = remember {
                        { }
                    }
                )
            }
        }

        // weight(1f) gives the text whatever row width is left after the thumbnail and download
        // button. The height tracks the thumbnail height minus 8.dp, and SpaceBetween then pushes
        // the duration line down toward the image's bottom edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = 16.dp)
                .height(heightDp.value - 8.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // An episodeNumber of 3.0 yields the prefix "3. "; without a number, the title is just
            // the name.
            val episodeNumber = playable.episodeNumber?.let { "${it.toInt()}. " } ?: ""
            val title = "$episodeNumber${playable.name}"

            Text(
                modifier = Modifier.wrapContentHeight(),
                text = title,
                color = colorResource(R.color.textColorPrimary),
                fontSize = getSubtitleTextSize(),
                maxLines = 2,
                lineHeight = 20.sp,
                fontFamily = boldFontFamily
            )

            playable.largeDescription?.let {
                Text(
                    modifier = Modifier.padding(vertical = 8.dp),
                    text = it,
                    color = colorResource(R.color.textColorPrimary),
                    fontSize = getSmallTextSize(),
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 20.sp,
                    fontFamily = regularFontFamily
                )
            }

            // Shown only when duration is present, truncated to a whole number; 42.7 shows 42
            // followed by the short minute string.
            duration?.let {
                Text(
                    modifier = Modifier.wrapContentHeight(),
                    text = "(${duration?.toInt()} ${stringResource(R.string.time_min_short)})",
                    color = colorResource(R.color.textColorSecondary),
                    fontSize = getSmallTextSize(),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    fontFamily = regularFontFamily
                )
            }
        }

        // The download control is omitted entirely when hideDownload is set. Its icon, colour,
        // border and progress flags all come from the playable's download style, and the progress
        // value comes from downloadInfo, which may be null.
        if (!hideDownload) {
            val downloadIconStyle = playable.getDownloadIconStyle()
            CircleDownloadIconButton(
                modifier = Modifier.padding(8.dp),
                iconRes = downloadIconStyle.iconRes,
                progressColorRes = downloadIconStyle.bgColorRes,
                dashed = downloadIconStyle.isBorderDashed,
                showStroke = downloadIconStyle.hasBorder,
                showProgress = downloadIconStyle.hasProgress,
                progress = playable.downloadInfo?.downloadProgress,
                onClick = remember(playable, onEpisodeDownloadClicked) {
                    {
                        // The handler is remembered per playable and callback, so the button
                        // receives a stable lambda until either one changes.
                        onEpisodeDownloadClicked(playable)
                    }
                },
                contentDescription = stringResource(R.string.gen_download)
            )
        }
    }
}
