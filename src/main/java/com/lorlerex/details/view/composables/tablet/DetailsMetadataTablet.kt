/*
 * Builds the tablet details header for a Playable. DetailsMetadataTablet resolves the placeholder
 * image request, colours and text size once. It then hands them to TabletMetadataContent inside a
 * BoxWithConstraints, whose width sets the picture height. That content layers the background
 * picture, a gradient, logos, the title and the metadata lines, and nests TabletMetadataButtons
 * while isLive is set. The button column requests initial focus once. It chooses a subscribe,
 * big-button or play action from the item type and subscription, adds a resume bar for bookmarked
 * VOD, then shows FlowButtons and DetailsTabletContent. Every click goes to onFlowButtonClick
 * through remembered handler objects.
 */
package com.lorlerex.details.view.composables.tablet

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp

import com.lorlerex.common.data.dao.rememberImageRequest
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.buildPlayableInfo
import com.lorlerex.common.extensions.subtitleTextSize
import com.lorlerex.common.extensions.titleTextSize
import com.lorlerex.common.ui.composables.ActionIconButton
import com.lorlerex.common.ui.composables.IconGravity
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.CarouselCallbacks
import com.lorlerex.details.view.composables.mobile.huawei.DetailButtonClickHandler
import com.lorlerex.details.view.composables.mobile.huawei.DetailButtonValueClickHandler
import com.lorlerex.details.view.composables.placeholder
import com.lorlerex.details.view.composables.shouldShowPlayButton
import com.lorlerex.details.view.composables.playableTypeLogo
import com.lorlerex.details.view.DetailButtonId
import com.lorlerex.common.data.models.DownloadState
import com.lorlerex.common.extensions.formatRelativeDay
import com.lorlerex.common.extensions.getBodyLargeTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.ui.composables.MultipleStringsText
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.PlayableSemanticsLambda
import com.lorlerex.common.ui.composables.appdialog.components.requestInitialFocus
import app.details.actionbuttons.ActionIconButton
import app.info.compose.InfoItemContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import coil.compose.AsyncImage
import coil.request.ImageRequest
import org.threeten.bp.ZonedDateTime
import app.composables.DetailsTabletContent
import app.details.actionbuttons.FlowButtons
import app.details.actionbuttons.renderBigButtons
import progress.ProgressBarWithText as progressBarWithText
import com.lorlerex.details.view.composables.plus

import cy.com.cyta.cytavisiongo.R

/**
 * Entry point for the tablet header: it reads colour and size resources here and passes everything
 * unchanged to TabletMetadataContent, which must run inside a BoxWithConstraints because it is an
 * extension on BoxWithConstraintsScope and reads maxWidth.
 */
@Composable
fun DetailsMetadataTablet(
    playable: Playable,
    isLive: Boolean,
    isEnabled: Boolean,
    showDescription: Boolean,
    position: Int,
    progress: Float?,
    showProgress: Boolean,
    showActions: Boolean,
    onFlowButtonClick: (DetailButtonId, DownloadState?) -> Unit,
    onDownloadDialogClick: (Any) -> Unit
) {
    // Builder seeded from the playable's placeholder; TabletMetadataContent completes it by
    // setting the background image as data and calling build.
    val imageRequest = rememberImageRequest(playable.placeholder)
    val titleColor = colorResource(id = R.color.textColorPrimary)
    val valueColor = colorResource(id = R.color.colorAccent)
    // Shared by the season and episode line so it matches the subtitle style.
    val valueFontSize = subtitleTextSize

    // The 12dp bottom padding separates the header from what follows, and TopEnd is the default
    // alignment for children that do not align themselves.
    BoxWithConstraints(
        modifier = Modifier
            .padding(bottom = 12.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopEnd
    ) {
        TabletMetadataContent(
            imageRequest = imageRequest,
            playable = playable,
            isLive = isLive,
            titleColor = titleColor,
            valueColor = valueColor,
            valueFontSize = valueFontSize,
            position = position,
            progress = progress,
            showProgress = showProgress,
            isEnabled = isEnabled,
            showActions = showActions,
            showDescription = showDescription,
            onDownloadDialogClick = onDownloadDialogClick,
            onFlowButtonClick = onFlowButtonClick
        )
    }
}


/**
 * Button column for the details header: an optional primary action, an optional resume bar, the
 * flow buttons and then the tablet content, with focus moved to the button row when the column
 * first appears.
 */
@Composable
fun TabletMetadataButtons(
    playable: Playable,
    position: Int,
    progress: Float?,
    isLive: Boolean,
    isEnabled: Boolean,
    showDescription: Boolean,
    hideSubscribe: Boolean,
    onDownloadDialogClick: (Any) -> Unit,
    onFlowButtonClick: (DetailButtonId, DownloadState?) -> Unit
) {
    // Needed because buildPlayableInfo and playButtonName take a Context to build their text.
    val context = LocalContext.current

    Column(
        modifier = Modifier.focusable(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Remembering the requester keeps one instance across recompositions, and
        // LaunchedEffect(Unit) runs only when the column enters composition, so focus is requested
        // on first show rather than on every recomposition.
        val focusRequester = remember { FocusRequester() }
        LaunchedEffect(Unit) {
            requestInitialFocus(focusRequester)
        }

        // The requester sits on this row, so the initial focus lands on the primary action area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.wrapContentWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When shouldShowPlayButton is false, neither a primary action nor a resume bar is
                // drawn and only FlowButtons follow. Otherwise, a PROGRAM gets a subscribe button
                // or renderBigButtons, and any other type gets a play button.
                if (playable.shouldShowPlayButton) {
                    if (playable.type == ItemType.PROGRAM) {
                        // isSubscribed != true treats a null subscription state as not subscribed,
                        // so the subscribe button appears unless hideSubscribe is true.
                        if (playable.isSubscribed != true && hideSubscribe == false) {
                            // The spoken description is the playable summary, a comma, then the
                            // button label and a trailing space, so a screen reader announces the
                            // item before the action.
                            val playableInfoSubscribeCd = buildPlayableInfo(context, playable) + ", " +
                                    stringResource(id = R.string.gen_subscribe) + " "
                            ActionIconButton(
                                text = stringResource(id = R.string.gen_subscribe),
                                textSize = titleTextSize,
                                icon = painterResource(id = R.drawable.ic_shopping_cart),
                                iconSize = dimensionResource(id = R.dimen.details_play_button_icon_size),
                                iconGravity = IconGravity.TextStart,
                                iconColor = colorResource(id = R.color.colorAccent),
                                iconPadding = 16.dp,
                                textPadding = 8.dp,
                                contentDescription = playableInfoSubscribeCd,
                                onClick = remember(onFlowButtonClick) {
                                    // Keyed on onFlowButtonClick, so a new handler is created only
                                    // when the caller passes a different callback instance.
                                    DetailButtonClickHandler(3, onFlowButtonClick)
                                },
                                modifier = Modifier
                                    .fillMaxWidth(0.4f)
                                    .padding(vertical = 2.dp)
                                    .height(dimensionResource(id = R.dimen.details_play_button_height))
                                    .focusable()
                            )
                        } else {
                            renderBigButtons(playable, isEnabled, onFlowButtonClick)
                        }
                    } else {
                        // Label and icon come from the playable itself, so the play button wording
                        // and icon change with the item.
                        val playableInfoPlayCd = buildPlayableInfo(context, playable) + ", " +
                                playable.playButtonName(context) + " "
                        ActionIconButton(
                            text = playable.playButtonName(context),
                            textSize = titleTextSize,
                            icon = painterResource(id = playable.playButtonIcon),
                            iconSize = dimensionResource(id = R.dimen.details_play_button_icon_size),
                            iconGravity = IconGravity.TextStart,
                            iconColor = colorResource(id = R.color.colorAccent),
                            iconPadding = 16.dp,
                            textPadding = 8.dp,
                            contentDescription = playableInfoPlayCd,
                            onClick = remember(onFlowButtonClick) {
                                DetailButtonClickHandler(7, onFlowButtonClick)
                            },
                            modifier = Modifier
                                .fillMaxWidth(0.4f)
                                .padding(vertical = 2.dp)
                                .height(dimensionResource(id = R.dimen.details_play_button_height))
                                .focusable()
                        )
                    }
                    // The bookmark is taken from the item first, then from its target episode, and
                    // 0L when neither has one; 0 keeps the resume bar hidden.
                    val bookmarkPosition = playable.bookmarkPosition
                        ?: playable.targetEpisode?.bookmarkPosition ?: 0L

                    // The bar appears only for VOD items that have a positive bookmark.
                    if (bookmarkPosition > 0 && playable.isVod) {
                        // Falling back to 1 keeps the division below from working on a null
                        // duration.
                        val duration = playable.duration ?: playable.targetEpisode?.duration ?: 1
                        // Converting to Float before dividing keeps the fraction: a bookmark of
                        // 1200 with a duration of 3600 gives about 0.33, where whole-number
                        // division would give 0.
                        val progressPercentage = bookmarkPosition.toFloat() / duration
                        // One value drives the vertical padding, the bar height and the corner
                        // radius, so changing it rescales all three together.
                        val progressHeight = 4.dp
                        progressBarWithText(
                            progress = progressPercentage,
                            trackColor = colorResource(id = R.color.white_10),
                            showRemainingTime = false,
                            duration = duration,
                            modifier = Modifier
                                .padding(vertical = progressHeight)
                                .height(progressHeight)
                                .fillMaxWidth(0.4f)
                                .clip(RoundedCornerShape(progressHeight))
                                .clearAndSetSemantics(remember { CarouselCallbacks(12) })
                        )
                    }
                }
                // Drawn whatever the play-button branch decided, at the same 40% width as the
                // buttons above, so the column edges line up.
                FlowButtons(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(0.4f),
                    progress = progress,
                    showDownloadDialog = showDescription,
                    playable = playable,
                    showRate = isLive,
                    favoriteIconRes = position,
                    onClick = remember(onFlowButtonClick) {
                        DetailButtonValueClickHandler(1, onFlowButtonClick)
                    },
                    onDownloadDialogClick = onDownloadDialogClick
                )
            }
        }
        // Placed below the button row inside the outer focusable column.
        DetailsTabletContent(playable = playable)
    }
}

/**
 * The header inside DetailsMetadataTablet's BoxWithConstraints: the background picture over 80%
 * of a 16:9 frame at the top end, an overlay, then from the bottom start the channel logo beside
 * the title, a divider, the metadata line and the season/episode line and, while isLive, the
 * button column.
 */
@Composable
private fun BoxWithConstraintsScope.TabletMetadataContent(
    imageRequest: ImageRequest.Builder,
    playable: Playable,
    isLive: Boolean,
    titleColor: Color,
    valueColor: Color,
    valueFontSize: TextUnit,
    position: Int,
    progress: Float?,
    showProgress: Boolean,
    isEnabled: Boolean,
    showActions: Boolean,
    showDescription: Boolean,
    onDownloadDialogClick: (Any) -> Unit,
    onFlowButtonClick: (DetailButtonId, DownloadState?) -> Unit
) {
    // For example, 960dp / (16 / 9f) gives 540dp.
    val detailsHeight = maxWidth / (16 / 9f)
    // The picture is 80% of the 16:9 frame height and sits at the top end; with a 960dp width that
    // is 540dp * 0.8 = 432dp. The empty clearAndSetSemantics hides it from accessibility services.
    AsyncImage(
        model = imageRequest.data(playable.backgroundImage).build(),
        contentDescription = playable.name,
        modifier = Modifier.height(detailsHeight * 0.8f).align(Alignment.TopEnd).clearAndSetSemantics { },
        contentScale = ContentScale.Fit
    )
    // matchParentSize covers the whole box without affecting its measured size, and because it is
    // drawn after the picture the transparent-to-colorPrimary gradient darkens the picture's lower
    // part behind the text.
    Box(
        Modifier.matchParentSize().clearAndSetSemantics { }.background(
            Brush.verticalGradient(listOf(colorResource(R.color.transparent), colorResource(R.color.colorPrimary)))
        )
    )
    // Filling the box and arranging children at the bottom pins the logo, title and buttons to the
    // lower start corner, over the gradient.
    Column(
        modifier = Modifier.fillMaxSize().padding(start = 64.dp, end = 24.dp, bottom = 24.dp).align(Alignment.BottomStart),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        // The type logo is optional; nothing is drawn when playableTypeLogo is null.
        playable.playableTypeLogo?.let { logo ->
            Image(
                painter = painterResource(logo),
                contentDescription = null,
                modifier = Modifier.height(dimensionResource(R.dimen.carousel_logo_height)).clearAndSetSemantics { }
            )
        }
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The channel logo appears only when both the channel and its logo are present; the
            // title column then sits beside it in the same row.
            playable.channel?.logo?.let { channelLogo ->
                AsyncImage(
                    model = channelLogo,
                    contentDescription = playable.channel?.name,
                    modifier = Modifier.height(dimensionResource(R.dimen.channel_logo_height_metadata)).clearAndSetSemantics { }
                )
            }
            Column(modifier = Modifier.padding(start = 12.dp, bottom = 16.dp)) {
                // A null name shows as empty text, limited to two lines and half the width.
                Text(
                    text = playable.name.orEmpty(),
                    modifier = Modifier.padding(vertical = 12.dp).fillMaxWidth(0.5f),
                    color = titleColor,
                    fontSize = getBodyLargeTextSize(),
                    fontFamily = mediumFontFamily,
                    maxLines = 2
                )
                // A 4dp accent bar inside a 6dp-high slot at 20% width, hidden from accessibility.
                HorizontalDivider(
                    modifier = Modifier.padding(bottom = 12.dp).height(6.dp).fillMaxWidth(0.2f).clearAndSetSemantics { },
                    thickness = 4.dp,
                    color = valueColor
                )
                val context = LocalContext.current
                // Declared var because it is cleared below for non-programme items; it is null
                // when there is no start time.
                var relativeDay = playable.startTime?.formatRelativeDay(context)
                // A missing end time counts as not ended.
                val hasEnded = playable.endTime?.isBefore(ZonedDateTime.now()) == true
                // This must be read before relativeDay is cleared. For an ended, not-playing
                // movie, endedDay keeps the start day as the replay label and relativeDay becomes
                // null. For a programme airing now, endedDay is null and the suffix keeps the day.
                val endedDay = if (!playable.isPlayingNow && hasEnded) relativeDay else null
                // Only programmes keep the relative day after it; an ended item still shows its start day.
                if (playable.type != ItemType.PROGRAM) relativeDay = null
                // Keyed on the playable and context, so the description is rebuilt only when
                // either changes. It is applied through clearAndSetSemantics, so the line is read
                // as this single description instead of its pieces.
                val semantics = remember(playable, context) { PlayableSemanticsLambda(playable, context, 2) }
                // A trailing separator is added only for programmes, and the rating slot is filled
                // only when ratingName has non-blank text.
                MultipleStringsText(
                    modifier = Modifier.clearAndSetSemantics { semantics(this) },
                    strings = playable.getMultipleStringsList(context),
                    trailingSeparator = playable.type == ItemType.PROGRAM,
                    replayLabel = endedDay,
                    suffixText = relativeDay,
                    slotContent = !playable.ratingName.isNullOrBlank(),
                    slotAtStart = false,
                    slot = { InfoItemContent(playable, 2)(it) }
                )
                // The pair is split into season and episode; the whole line is left out when
                // playbillSeriesSeasonAndNumber is null.
                playable.playbillSeriesSeasonAndNumber?.let { (season, episode) ->
                    Text(
                        text = "${stringResource(R.string.gen_season)} $season - ${stringResource(R.string.gen_episode)} $episode",
                        color = valueColor,
                        fontSize = valueFontSize,
                        fontFamily = regularFontFamily,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        // The button column is shown only when isLive is true, so for other items the header holds
        // text and images only.
        if (isLive) {
            Column(modifier = Modifier.focusable(), verticalArrangement = Arrangement.Bottom) {
                TabletMetadataButtons(
                    playable, position, progress, isLive, isEnabled, showActions, showDescription,
                    onDownloadDialogClick, onFlowButtonClick
                )
            }
        }
    }
}
