/*
 * Builds a tablet details screen as one lazily laid-out column with three sections: title and
 * info, the play and action area, and the tab area. The entry composable writes the current
 * playable to GlobalState during composition. It also keeps a rating-pop-up flag that
 * MiddleComponent sets through a callback and that the column's interaction callback clears.
 * MiddleComponent picks a play/resume button or a subscribe/upgrade button from subscription state
 * and measures the button to size the progress bar. It also links the action buttons to a rating
 * pop-up, while DetailsBackground stacks a cropped image under two overlays.
 */
@file:JvmName("DetailsScreenTabletKt")

package com.lorlerex.details.view.composables.tablet.antenna

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.crash.GlobalState
import coil.compose.AsyncImage
import com.lorlerex.common.data.dao.imageRequestBuilder
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.SubscriptionLevelUI
import com.lorlerex.common.data.models.ui.TabItemUI
import com.lorlerex.common.data.utils.DatastoreHandler
import com.lorlerex.common.extensions.appFontFamily
import com.lorlerex.common.extensions.bodyTextSize
import com.lorlerex.common.extensions.buttonTextSize
import com.lorlerex.common.extensions.getSubscriptionLevel
import com.lorlerex.common.extensions.isHuaweiManufacturer as shouldShowDynamicColorFeature
import com.lorlerex.common.extensions.titleTextSize
import app.details.actionbuttons.ActionIconButton
import com.lorlerex.common.ui.composables.IconGravity
import com.lorlerex.common.ui.composables.IconWithGradientBackground
import com.lorlerex.common.ui.composables.MultipleStringsText
import com.lorlerex.details.view.DetailsUiState
import cy.com.cyta.cytavisiongo.R
import app.details.actionbuttons.CategoryTabsMobileAntenna
import app.details.actionbuttons.NullableTextComponent
import app.details.actionbuttons.RatePopUp
import details.summaryComponent as DetailsInfo
import progress.ProgressBarWithText
import ui.composables.common.QualityRow as PlayableFlags

/**
 * A Tablet Screen showing the Details of a Playable
 *
 * @param uiState The state of the details screen
 * @param tabList A list of items, that will be visible as Tabs
 * @param onSubscribeOrUpgradeClicked Called with the label and the message of the subscribe or upgrade button
 * @param onEpisodeDownloadClicked Called when an episode's download is requested
 * @param onDownloadSeasonClicked Called when a season's download is requested
 */
@Composable
fun DetailsScreenTabletAntenna(
    uiState: State<DetailsUiState>,
    tabList: ArrayList<TabItemUI>,
    onSeasonSelected: (Int) -> Unit,
    onEpisodeSelected: (Playable) -> Unit,
    onPlayRequested: (Playable?, Long?) -> Unit,
    onAntennaSelected: (Int) -> Unit,
    onRateSelected: (Int) -> Unit,
    onSubscribeOrUpgradeClicked: (String, String) -> Unit,
    onEpisodeDownloadClicked: (Playable) -> Unit,
    onDownloadSeasonClicked: () -> Unit,
) {

    // This runs as part of composition, so the global live data is reassigned with the state's
    // current playable on every recomposition of this screen, not only when the playable changes.
    GlobalState.playableItemLiveData.value = uiState.value.playable.value

    // Remembered across recompositions. MiddleComponent sets it through its visibility callback,
    // and any interaction reported by the column's trackInteraction resets it to false.
    val isRatingPopupVisible = remember { mutableStateOf(false) }
    LazyColumn(
        modifier = Modifier.trackInteraction(onInteraction = { isRatingPopupVisible.value = false }),
        verticalArrangement = Arrangement.Top
    ) {
        // The items keep a fixed order: title and info, then the play and action area, then the
        // tabs. Each reads uiState.value, so a new state recomposes them.
        item {
            TopComponent(uiState.value.playable.value)
        }
        item {
            // Visibility is passed up through a lambda rather than by sharing the state, so
            // MiddleComponent keeps its own pop-up flag and only reports changes.
            MiddleComponent(
                uiState.value.playable.value,
                { isRatingPopupVisible.value = it },
                onPlayRequested,
                onRateSelected,
                onSubscribeOrUpgradeClicked
            )
        }
        item {
            // Tab Bar Row, and the first Screen in the Tab Screens
            BottomComponent(
                tabList,
                uiState,
                onSeasonSelected,
                onPlayRequested,
                onEpisodeSelected,
                onEpisodeDownloadClicked,
                onDownloadSeasonClicked,
                onSubscribeOrUpgradeClicked
            )
        }
    }
}

/**
 * Forwards the tab list, the state and the callbacks to the tab composable. It reads the menu
 * visibility from GlobalState at composition time and adapts the two-argument play callback to a
 * one-argument form.
 */
@Composable
fun BottomComponent(
    tabList: ArrayList<TabItemUI>,
    uiState: State<DetailsUiState>,
    onSeasonSelected: (Int) -> Unit,
    onPlayRequested: (Playable?, Long?) -> Unit,
    onEpisodeSelected: (Playable) -> Unit,
    onEpisodeDownloadClicked: (Playable) -> Unit,
    onDownloadSeasonClicked: () -> Unit,
    onSubscribeOrUpgradeClicked: (String, String) -> Unit,
) {
    // No tabs are shown when the list is empty or starts with the tab of id 9
    if (tabList.isNotEmpty() && tabList[0].id != 9) {
        // Passed as a State object rather than a snapshot value, so the tab composable receives
        // the holder itself and not a copy of the current playable.
        val selectedPlayableState = uiState.value.playable
        val showMenus = GlobalState.menuVisibleState.value

        val seasons = uiState.value.playable.value.seasons

        // Play requests coming from the tabs always carry a null position, as the wrapping lambda
        // fixes the second argument.
        CategoryTabsMobileAntenna(
            tabList,
            seasons,
            showMenus,
            uiState,
            selectedPlayableState,
            onEpisodeSelected,
            { onPlayRequested(it, null) },
            onSubscribeOrUpgradeClicked,
            onEpisodeDownloadClicked,
            onDownloadSeasonClicked
        )
    }
}

/**
 * The Background of the Details Screen
 *
 * @param modifier
 * @param playable The playable of the current details
 */
@Composable
fun DetailsBackground(modifier: Modifier, playable: Playable?) {

    // The builder carries only the placeholder drawable. The image data is attached below and is
    // null whenever playable is null.
    val imageRequestBuilder = imageRequestBuilder(R.drawable.ic_placeholder_playable)

    // This Box always fills the available size; the modifier parameter reaches only the two
    // overlays. Children draw in declaration order: image, then gradient, then fade, each painted
    // over the previous one.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        AsyncImage(
            model = imageRequestBuilder.data(playable?.backgroundImage).build(),
            contentDescription = playable?.name,
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        val backgroundStartColor = colorResource(id = R.color.colorPrimary)
        val backgroundEndColor = colorResource(id = R.color.transparent)

        GradientOverlay(
            modifier,
            0.05f,
            0.5f,
            backgroundStartColor,
            backgroundEndColor
        )

        FadeOverlay(
            modifier,
            0.5f,
            0.95f
        )
    }
}

/**
 * Displays the progress, the play or subscribe button, the action buttons and the rating pop-up
 *
 * @param playable The current playable object
 * @param onRatingPopupVisibilityChanged Called when the rating pop-up is shown or hidden
 * @param onPlayRequested Called when a Play button is clicked
 * @param onRateSelected Called with the rating selected in the pop-up
 * @param onSubscribeOrUpgradeClicked Called with the label and the message of the subscribe or upgrade button
 */
@Composable
fun MiddleComponent(
    playable: Playable?,
    onRatingPopupVisibilityChanged: (Boolean) -> Unit,
    onPlayRequested: (Playable?, Long?) -> Unit,
    onRateSelected: (Int) -> Unit,
    onSubscribeOrUpgradeClicked: (String, String) -> Unit,
) {

    // Holds the play button's measured height in dp. It starts at 0.dp, so the progress bar's
    // minimum height is zero until the button has been laid out and the callback below updates it,
    // which triggers a recomposition.
    val progressBarTopPadding = remember { mutableStateOf(0.dp) }

    val density = LocalDensity.current
    // Uses the playable's own bookmark first, then its target episode's, then 0. A series whose
    // own bookmark is null can still show the progress of its target episode.
    val bookmarkPosition =
        playable?.bookmarkPosition ?: playable?.targetEpisode?.bookmarkPosition ?: 0L

    // region Bookmark & Duration
    if (bookmarkPosition > 0L) {
        // The fallback of 1 applies only when both durations are null. For example, a bookmark of
        // 1800 with a duration of 3600 gives a progress of 0.5.
        val duration = playable?.duration ?: playable?.targetEpisode?.duration ?: 1

        val progress: Float = (bookmarkPosition.toFloat() / duration)
        ProgressBarWithText(
            modifier = Modifier.padding(start = 16.dp).clip(RoundedCornerShape(24.dp)),
            progress = progress,
            minHeight = progressBarTopPadding.value,
            duration = duration
        )
    }
    // endregion Bookmark & Duration

    // region Body Text
    Spacer(Modifier.height(16.dp))

    // For episodes and series, the target episode's flag wins and the playable's own flag is used
    // only when that is null. Other types use their own flag. A null playable gives null.
    val isSubscribed = if (playable?.type in listOf(ItemType.EPISODE, ItemType.SERIES)) {
        playable?.targetEpisode?.isSubscribed ?: playable?.isSubscribed
    } else {
        playable?.isSubscribed
    }

    // Watch again or resume depending on how far the user has watched
    val showWatchAgain = (playable?.bookmarkPercentage ?: 0) > 98
    // Only an explicit true counts as subscribed, so a null value takes the subscribe/upgrade
    // branch.
    if (isSubscribed == true) {
        // With no bookmark the text is play. With a bookmark, above 98 percent shows watch again
        // (for example 99), and 98 or less shows the bookmarks text. The percentage is read
        // independently of the position, so both must agree for watch again to appear.
        val resumeButtonText =
            if (bookmarkPosition > 0L) {
                if (showWatchAgain) stringResource(id = R.string.gen_watch_again)
                else stringResource(id = R.string.gen_bookmarks)
            } else {
                stringResource(id = R.string.gen_play)
            }
        val modifier = Modifier
            .wrapContentWidth(unbounded = true)
            .defaultMinSize(minWidth = 250.dp)
            .wrapContentHeight()
        val horizontalPadding = modifier.padding(horizontal = 8.dp)
        // The button's height is used to offset the progress text
        val measuredButton = horizontalPadding.onGloballyPositioned { coordinates ->
            progressBarTopPadding.value = with(density) { coordinates.size.height.toDp() }
        }
        // The click always sends null for both the playable and the position, leaving the choice
        // of item and start point to the callback.
        ActionIconButton(
            modifier = measuredButton,
            onClick = {
                onPlayRequested(null, null)
            },
            iconSize = 20.dp,
            text = resumeButtonText,
            textPadding = 8.dp,
            iconGravity = IconGravity.TextStart,
            textSize = buttonTextSize,
            paddingStart = 4.dp
        )
    } else {
        val context = LocalContext.current
        DatastoreHandler.shouldApplyDataLimit(context)
        val subscriptionLevel = context.getSubscriptionLevel()

        val labelText: String
        val messageText: String
        val fillColor: Int?
        val textColor: Int?
        val buttonText: String?

        when (subscriptionLevel) {
            // SUBSCRIBE and UPGRADE differ only in fill colour and in the label and message passed
            // on click. MAX leaves all three button values null, so no button is drawn in that
            // case.
            SubscriptionLevelUI.SUBSCRIBE -> {
                buttonText = stringResource(id = R.string.gen_play)
                fillColor = R.color.colorSurface
                textColor = R.color.colorOnSecondary
                labelText = stringResource(id = R.string.gen_subscribe)
                messageText = stringResource(id = R.string.gen_subscribe_to_watch)
            }
            SubscriptionLevelUI.UPGRADE -> {
                buttonText = stringResource(id = R.string.gen_play)
                fillColor = R.color.colorAccent
                textColor = R.color.colorOnSecondary
                labelText = stringResource(id = R.string.gen_upgrade)
                messageText = stringResource(id = R.string.gen_upgrade_to_watch)
            }
            SubscriptionLevelUI.MAX -> {
                labelText = stringResource(id = R.string.gen_play)
                messageText = stringResource(id = R.string.gen_subscribe_message)
                fillColor = null
                textColor = null
                buttonText = null
            }
        }
        // All three values are non-null only in the SUBSCRIBE and UPGRADE cases.
        if (buttonText != null && fillColor != null && textColor != null) {
            ButtonWithLabel(
                Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 16.dp)
                    .height(48.dp)
                    .clip(RoundedCornerShape(4.dp)),
                R.drawable.ic_baseline_lock_24,
                fillColor,
                textColor,
                0f,
                buttonText,
                bodyTextSize,
                appFontFamily,
                colorResource(id = R.color.textColorPrimary)
            ) {
                // The click passes the label and message, not the button text, which reads play in
                // both cases.
                onSubscribeOrUpgradeClicked(labelText, messageText)
            }
        }
    }

    //region Action Buttons & Rating
    Spacer(Modifier.height(16.dp))
    // This pop-up flag is local to this component and separate from the screen-level flag; changes
    // reach the screen only through the effect below.
    val showRatingPopup = remember { mutableStateOf(false) }

    // The effect restarts whenever the flag changes and reports each new value after composition,
    // including the initial false on first composition.
    LaunchedEffect(showRatingPopup.value) {
        onRatingPopupVisibilityChanged(showRatingPopup.value)
    }

    Box(Modifier.wrapContentSize()) {

        // The offset reported by the rate button is passed to RatePopUp for positioning; it stays
        // 0f until the button reports one.
        val rateButtonOffset = remember { mutableFloatStateOf(0f) }
        // A rating request opens the pop-up. Any other action plays the selected playable with a
        // null position.
        AntennaFlowButtons(
            Modifier.fillMaxWidth(0.4f),
            Arrangement.Start,
            playable,
            { isRatingRequested, selectedPlayable ->
                if (isRatingRequested) {
                    showRatingPopup.value = true
                } else {
                    onPlayRequested(selectedPlayable, null)
                }
            },
            { rateButtonOffset.floatValue = it }
        )
        // This overlay matches the parent's size and is declared after the buttons, so it sits
        // above them and takes taps while the pop-up is open. Being declared before RatePopUp
        // keeps the pop-up itself on top.
        if (showRatingPopup.value) {
            // Remembered only while the pop-up is shown, since this block leaves composition when
            // the flag turns false.
            val interactionSource = remember { MutableInteractionSource() }

            // Closes the pop-up on a tap outside of it
            Box(
                Modifier
                    .matchParentSize()
                    .clickableWithoutIndication(interactionSource) { showRatingPopup.value = false }
            )
        }
        // Always composed, with visibility passed as a flag. The current rating is -1 when the
        // playable has none. A selection is forwarded to onRateSelected, and dismissal clears the
        // local flag.
        RatePopUp(
            Modifier,
            showRatingPopup.value,
            rateButtonOffset.floatValue,
            playable?.myRating ?: -1,
            { onRateSelected(it) },
            { showRatingPopup.value = false }
        )
    }
    Spacer(Modifier.height(16.dp))
    //endregion Action Buttons & Rating
}

/**
 * The title, flags and information of the object.
 *
 * @param playable The current playable object
 */
@Composable
fun TopComponent(playable: Playable?) {

    // Needed below to build the info strings from resources.
    val context = LocalContext.current

    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The gradient icon and its spacer appear only when the imported check returns true and
        // the playable is not known to be subscribed. A null subscription flag or a null playable
        // counts as not subscribed.
        if (shouldShowDynamicColorFeature() && playable?.isSubscribed != true) {
            IconWithGradientBackground(
                Modifier.size(
                    dimensionResource(id = R.dimen.details_button_icon_size)
                )
            )

            Spacer(Modifier.width(8.dp))
        }

        NullableTextComponent(
            text = playable?.name,
            fontSize = titleTextSize,
            fontFamily = appFontFamily,
            color = colorResource(id = R.color.textColorPrimary)
        )
    }

    // The flags row and both spacers are skipped when the playable is null or its flags are null
    // or empty.
    if (playable?.flags?.isNotEmpty() == true) {

        Spacer(Modifier.height(16.dp))

        PlayableFlags(
            Modifier.padding(horizontal = 16.dp),
            playable
        )
        Spacer(Modifier.height(16.dp))
    }

    // region Info Text
    Spacer(Modifier.height(16.dp))
    // A null playable yields an empty list, so the text composable still runs with nothing to
    // show.
    val multipleStringsList = playable?.getMultipleStringsList(context) ?: emptyList()

    MultipleStringsText(
        Modifier.padding(horizontal = 16.dp),
        multipleStringsList,
        bodyTextSize
    )

    Spacer(Modifier.height(16.dp))
    // Receives the playable as it is, including null.
    DetailsInfo(playable)
}
