/*
 * Builds the mobile episode list for a details screen: a season picker at the top and, below it,
 * one row for each episode of the season whose index is held in the ui state.
 * EpisodesMobileContentAntenna owns the season selection and a shared thumbnail size, and hands
 * each episode to EpisodesMobileItem. That row renders the thumbnail, a play or subscribe badge,
 * watch progress, title, duration, a download button and a description. Picking a season writes
 * selectedSeasonIndex into the ui state, so the next composition lists that season's episodes.
 * Episode taps, download taps and subscribe prompts are only forwarded to the caller's callbacks.
 */
package app.details.ui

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
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.lorlerex.common.data.dao.placeholderImageRequestBuilder
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.SubscriptionLevelUI
import com.lorlerex.common.extensions.boldFontFamily
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.extensions.getSubscriptionLevel
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.ui.composables.CircleDownloadIconButton
import com.lorlerex.common.ui.composables.IconWithGradientBackground
import com.lorlerex.common.ui.composables.SeasonsDropDownAntenna as seasonsDropDownAntenna
import com.lorlerex.common.ui.extensions.clickableWithRipple
import com.lorlerex.details.view.DetailsUiState

import cy.com.cyta.cytavisiongo.R

/**
 * Treats each entry of playableList as one season whose episodes feed the rows. The list size is
 * passed as the season count, and the picker is expanded only when isDisabled is false.
 */
@Composable
fun EpisodesMobileContentAntenna(playableList: List<Playable>, uiState: State<DetailsUiState>, playableWidth: Float, isDisabled: Boolean, onEpisodeClick: (Playable) -> Unit, onSubscribeOrUpgradeClicked: (String, String) -> Unit, onEpisodeDownloadClicked:(Playable)->Unit, onDownloadSeasonClicked:()->Unit) {

    // The picker width is playableWidth scaled by a fixed factor, so a playableWidth of 100f gives
    // about 139.86 dp.
    val episodeWidth = Dp(playableWidth * 1.3986014f)

    // Remembered across recompositions and starts at 0.dp. The picker's onWidthChanged callback
    // sets it, and every episode row then uses it as the width of its thumbnail box, so thumbnails
    // have no width until the picker reports a size.
    val height = remember { mutableStateOf(0.dp) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
    ){

        // The current season comes from uiState.value.playable and the highlighted index from
        // selectedSeasonIndex. Writing the index back in onSeasonChanged is what switches the list
        // below, because that state is read during composition. Download-all taps go straight to
        // onDownloadSeasonClicked.
        seasonsDropDownAntenna(
            modifier = Modifier.testTag("seasonPicker"),
            seasonCount = playableList.size,
            width = episodeWidth,
            isSelectionMode = false,
            expanded = !isDisabled,
            season = uiState.value.playable.value,
            seasonClickedIndex = uiState.value.selectedSeasonIndex.value,
            onSeasonChanged = { index ->
                uiState.value.selectedSeasonIndex.value = index
            } ,
            onWidthChanged = { it -> height.value = it},
            onDownloadAllClick = onDownloadSeasonClicked
        )

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.testTag("episodesPicker")
        ) {
            // Indexes playableList with the selected season index, and a season whose episodes
            // list is null shows no rows. The click lambdas pass each episode to the caller's
            // callbacks unchanged.
            playableList[uiState.value.selectedSeasonIndex.value].episodes?.forEach { playable ->
                EpisodesMobileItem(playable = playable, elementHeight = height.value,onEpisodesClick =  {onEpisodeClick(it)},onSubscribeOrUpgradeClicked = onSubscribeOrUpgradeClicked, onEpisodeDownloadClicked = {onEpisodeDownloadClicked(it)})
            }
        }
    }
}

/**
 * Renders one episode row. Tapping the row either plays the episode or asks the user to subscribe,
 * depending on playable.isSubscribed.
 */
@Composable
fun EpisodesMobileItem(playable: Playable, elementHeight: Dp, onEpisodesClick:(Playable)->Unit, onSubscribeOrUpgradeClicked: (String, String) -> Unit, onEpisodeDownloadClicked:(Playable)->Unit){

    // The builder is set up with the placeholder drawable, and the thumbnail URL and build are
    // applied to it on each render below.
    val imageRequestBuilder = placeholderImageRequestBuilder(R.drawable.ic_placeholder_playable)

    // Holds the measured thumbnail height so the title column can match it. It stays 0.dp until
    // the first layout pass reports a size, after which the row recomposes with the real value.
    val descriptionHeight = remember { mutableStateOf(0.dp) }

    val density = LocalDensity.current

    // Picks the button label and dialog text from the user's subscription level. MAX falls back to
    // the same subscribe strings as SUBSCRIBE, so only UPGRADE gets the upgrade wording. The label
    // is passed first and the message second to onSubscribeOrUpgradeClicked.
    val (subButton, dialogMessage) = when (LocalContext.current.getSubscriptionLevel()) {
        SubscriptionLevelUI.UPGRADE -> stringResource(R.string.gen_upgrade) to stringResource(R.string.gen_upgrade_message)
        SubscriptionLevelUI.SUBSCRIBE -> stringResource(R.string.gen_subscribe) to stringResource(R.string.gen_subscribe_message)
        SubscriptionLevelUI.MAX -> stringResource(R.string.gen_subscribe) to stringResource(R.string.gen_subscribe_message)
    }

    // Play the episode when subscribed, otherwise offer to subscribe or upgrade
    val onClick = {
        if (playable.isSubscribed == true) {
            // Only an explicit true counts as subscribed, so a null isSubscribed takes the
            // subscribe or upgrade path.
            onEpisodesClick(playable)
        } else {
            onSubscribeOrUpgradeClicked(subButton, dialogMessage)
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier =
            Modifier
                .fillMaxSize()
                .padding(vertical = 8.dp)
                .clickableWithRipple(
                    onClick = onClick
                ),

    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier =
                Modifier
                    .padding(vertical = 4.dp)
                    .fillMaxHeight()
                    .fillMaxWidth(),
        ) {
            // weight(1f) gives this inner row all the width left over after the download button.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                modifier =
                Modifier
                    .fillMaxHeight()
                    .weight(1f)
            ) {
                // The thumbnail box takes its width from elementHeight, which is set by the
                // picker, and its height fills the row.
                Box(
                        contentAlignment = Alignment.TopStart,
                        modifier =
                        Modifier
                            .fillMaxHeight()
                            .width(elementHeight)
                ){
                    // ContentScale.FillWidth scales the image to the box width. The rendered
                    // height therefore follows the image's aspect ratio, and that height in turn
                    // drives descriptionHeight.
                    AsyncImage(
                        modifier = Modifier
                            .fillMaxSize()
                            // The description column takes the height of the rendered thumbnail
                            .onGloballyPositioned { coordinates ->
                                descriptionHeight.value = with(density) { coordinates.size.height.toDp() }
                            },
                        model = imageRequestBuilder
                            .data(playable.thumbnail)
                            .build(),
                        contentDescription = playable.name,
                        contentScale = ContentScale.FillWidth)

                    // Overlaid at the bottom-left of the thumbnail, with the status badge above a
                    // thin progress bar.
                    Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier
                                .align(Alignment.BottomStart),
                        ) {

                        // Uses the same isSubscribed == true check as the click handler, so the
                        // badge matches what a tap will do: a play icon when subscribed, a
                        // gradient icon otherwise.
                        if (playable.isSubscribed == true){
                            Icon(
                                painter = painterResource(R.drawable.ic_baseline_play_arrow_24),
                                contentDescription = stringResource(id = R.string.gen_play),
                                modifier = Modifier.padding(8.dp)
                                    .size(24.dp)
                                    .background(colorResource(R.color.black).copy(alpha = 0.8f), RoundedCornerShape(50))
                                    .padding(4.dp),
                                tint = colorResource(id = com.landevan.locpush.R.color.white)
                            )
                        } else {
                            IconWithGradientBackground(modifier = Modifier.padding(8.dp).size(24.dp))
                        }
                        // The fraction watched is bookmarkPosition divided by duration, so 300 and
                        // 1200 give 0.25. Without a bookmark the progress is 0f, and without a
                        // duration the divisor is 1, so the raw bookmark value is used.
                        val progress = playable.bookmarkPosition?.let {
                            bookmarkPosition -> bookmarkPosition.toFloat()/(playable.duration ?: 1)
                        }?:0f
                        // At zero progress both bar and track are transparent, which hides the bar
                        // for unwatched episodes. The stop indicator is replaced with an empty
                        // lambda and the gap is removed.
                        LinearProgressIndicator(
                            progress = { progress },
                            modifier = Modifier.height(2.dp),
                            color = if (progress > 0f) colorResource(R.color.colorAccent) else colorResource(R.color.transparent),
                            trackColor = if (progress > 0f) colorResource(com.landevan.locpush.R.color.white) else colorResource(R.color.transparent),
                            gapSize = 0.dp,
                            drawStopIndicator = {}
                        )
                    }
                }
                // The height is pinned to the measured thumbnail height, and SpaceBetween pushes
                // the title to the top and the duration to the bottom of that span.
                Column(
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(descriptionHeight.value)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                ){

                    // Prefixes the episode number, cut to an Int, followed by a dot, so episode 3
                    // named Pilot gives "3. Pilot". With no episode number only the name is shown.
                    val suitedLabel = "${playable.episodeNumber?.toInt()?.let { "$it. " }?:""}${playable.name}"
                    Text(
                        text = suitedLabel,
                        fontSize = getSubtitleTextSize(),
                        fontFamily = boldFontFamily,
                        color = colorResource(id = R.color.textColorPrimary),
                        maxLines = 2,
                        lineHeight = 20.sp,
                        modifier = Modifier.wrapContentHeight(),
                    )

                    // The duration text appears only when duration is non-null, shown as the
                    // number followed by the short minutes label, all in parentheses.
                    playable.duration?.let { episodeLength ->
                        val episodeLengthSuitedString = "($episodeLength ${stringResource(id = R.string.time_min_short)})"
                        Text(
                            text = episodeLengthSuitedString,
                            fontSize = getSmallTextSize(),
                            fontFamily = regularFontFamily,
                            color = colorResource(id = R.color.textColorSecondary),
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.wrapContentHeight(),
                        )
                    }
                }
            }
            // The download button's icon, colour, dashed or solid border and whether it shows
            // progress all come from the playable's download icon style. Its progress is null when
            // there is no downloadInfo, and a tap passes this playable to
            // onEpisodeDownloadClicked.
            val downloadIconUI = playable.getDownloadIconStyle()
            CircleDownloadIconButton(
                iconRes = downloadIconUI.iconRes,
                progressColorRes = downloadIconUI.bgColorRes,
                dashed = downloadIconUI.isBorderDashed,
                showStroke = downloadIconUI.hasBorder,
                showProgress = downloadIconUI.hasProgress,
                progress = playable.downloadInfo?.downloadProgress,
                contentDescription = stringResource(R.string.gen_download),
                modifier = Modifier.padding(8.dp),
                onClick = {onEpisodeDownloadClicked(playable)}
            )
        }
        // The long description sits below the row, is capped at four lines with an ellipsis, and
        // is left out entirely when null.
        playable.largeDescription?.let{ description ->
            Text(
                text = description,
                color = colorResource(R.color.textColorPrimary),
                fontSize = getSmallTextSize(),
                fontFamily = regularFontFamily,
                lineHeight = 20.sp,
                modifier = Modifier.padding(vertical = 8.dp),
                maxLines = 4,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
