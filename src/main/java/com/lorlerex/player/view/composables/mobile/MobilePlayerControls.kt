/*
 * Builds the mobile channel-guide panel: a tab row over channel lists, channel rows that either
 * tune to a channel or toggle its selection, and a button that starts multiview.
 * EpgAndMultiviewMobileScreen forwards to EpgAndMultiviewMobileContent, which reads PlayerUiState
 * and passes its channel lists, checked items and callbacks into ChannelTabs. The list of checked
 * channels is shared state across this file. ChannelsList reads it to enable and highlight rows
 * and to scroll to the first checked row, and the content composable reads its size to enable the
 * multiview button. The tab width is measured during layout and fed back through state, so tab
 * sizing settles after the first layout pass.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.TabItemUI
import com.lorlerex.common.data.dao.rememberImageRequest
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.ui.composables.PlayableProgressFunction
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.CarouselCallbacks
import com.lorlerex.player.view.PlayerUiState

import cy.com.cyta.cytavisiongo.R

import ui.composables.common.LayoutSizeToDp
import ui.composables.common.RatingBox as ratingBox

/**
 * One channel row: a gradient layer with the card drawn over it. The selected flag picks what a
 * tap does, and highlighted marks the row as checked.
 */
@Composable
fun ChannelItem(
    playable: Playable,
    selected: Boolean,
    enabled: Boolean,
    highlighted: Boolean,
    content: (Playable, Boolean) -> Unit,
    onClick: (Playable) -> Unit
) {
    // Image height is a fifth of the screen height in dp, so an 800dp-tall screen gives 160. It is
    // re-read when the configuration changes.
    val imageHeight: Int = (LocalConfiguration.current.screenHeightDp / 5)
    val image = rememberImageRequest(R.drawable.ic_placeholder_channel)

    Box(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).padding(start = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn before the Card and sized to the Box, so the tint sits behind the card and covers
        // the whole row including padding.
        GradientBox(Modifier.matchParentSize(), highlighted)
        // The click lambda is remembered against every value it captures, so a tap never acts on a
        // stale flag or callback. When toggling, it sends the inverse of highlighted: a checked
        // row reports false and an unchecked one reports true.
        Card(
            modifier = Modifier.clickable(onClick = remember(selected, content, highlighted, playable, onClick) {
                // With checkboxes shown a tap toggles the channel's selection, otherwise it tunes to it.
                { if (selected) content(playable, !highlighted) else onClick(playable) }
            }),
            colors = CardDefaults.cardColors(containerColor = colorResource(R.color.transparent)),
            content = { ChannelItemCardLambda(
                imageHeight,
                content,
                image,
                playable,
                selected,
                highlighted,
                enabled
            )(this) }
        )
    }
}

@Composable
fun ChannelItemDetails(playable: Playable) {
    Column(modifier = Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {
        // A null or blank name falls back to the no_info string, so the title line is never empty.
        Text(
            text = playable.name.takeIf { !it.isNullOrBlank() } ?: stringResource(R.string.no_info),
            color = colorResource(R.color.textColorPrimary),
            fontSize = getTitleTextSize(),
            fontFamily = mediumFontFamily,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
        )
        // The progress function is rebuilt only when the playable changes. The indicator calls it
        // through a lambda, so each draw reads the current value rather than one captured at
        // composition.
        val progress = remember(playable) { PlayableProgressFunction(playable, 1) }
        LinearProgressIndicator(
            progress = { progress.invoke() as Float },
            modifier = Modifier.padding(vertical = 4.dp),
            color = colorResource(R.color.colorAccent),
            trackColor = colorResource(R.color.colorSecondaryVariant),
            gapSize = 0.dp,
            drawStopIndicator = {}
        )
        // Time range first, padded 8dp from the rating. A null time range shows no_info.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = playable.startAndEndTime ?: stringResource(R.string.no_info),
                color = colorResource(R.color.textColorPrimary),
                fontSize = getSubtitleTextSize(),
                fontFamily = regularFontFamily,
                modifier = Modifier.padding(end = 8.dp)
            )
            ratingBox(playable = playable)
        }
    }
}

/**
 * Tab row over two channel lists. The tab index is local state, and the content fades between tabs
 * keyed by tab id.
 */
@Composable
fun ChannelTabs(
    modifier: Modifier,
    tabsWidth: Float,
    showTabBar: Boolean,
    selectedItems: SnapshotStateList<Playable>,
    firstTabChannels: SnapshotStateList<Playable>?,
    secondTabChannels: SnapshotStateList<Playable>?,
    tabs: List<TabItemUI>,
    onItemSelected: (Playable, Boolean) -> Unit,
    onTabClicked: () -> Unit,
    tuneToChannel: (Playable) -> Unit
) {
    // Starts at the first tab and is not reset when the tabs list changes.
    val selectedTabIndex = remember { mutableIntStateOf(0) }
    // The 50dp matches the multiview button height in EpgAndMultiviewMobileContent, so the last
    // rows stay reachable while that button is shown.
    val bottomPadding = if (showTabBar == true) 50.dp else 0.dp
    val backgroundColor = colorResource(R.color.colorPrimary)
    val accentColor = colorResource(R.color.colorAccent)
    val textColorPrimary = colorResource(R.color.textColorPrimary)

    val textColorSecondary = colorResource(R.color.textColorSecondary)
    val dividerColor = colorResource(R.color.colorSecondaryVariant)


    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ScrollableTabRow(
            selectedTabIndex = selectedTabIndex.intValue,
            modifier = Modifier.fillMaxWidth(),
            containerColor = backgroundColor,
            contentColor = textColorPrimary,
            edgePadding = 0.dp,
            indicator = { TabIndicatorDrawer(accentColor, selectedTabIndex)(it) },
            divider = { HorizontalDivider(color = dividerColor) },
            tabs = {
                tabs.forEachIndexed { index, tab ->
                    TabItem(Modifier, tab, selectedTabIndex.intValue == index, tabsWidth, textColorPrimary, textColorSecondary) {
                        // The index is updated before onTabClicked runs, so the caller sees the
                        // new tab already selected on the next recomposition.
                        selectedTabIndex.intValue = index
                        onTabClicked()
                    }
                }
            }
        )
        // The tabs list needs an entry at the current index; an empty list makes this lookup
        // throw.
        val selectedTabId = tabs[selectedTabIndex.intValue].id

        // Keyed by tab id rather than index, so the fade runs only when the id actually changes.
        // Null lists are replaced with empty ones.
        AnimatedContent(
            targetState = selectedTabId,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "",
            content = { tabId -> AnimatedTabContent(
                firstTabChannels ?: mutableStateListOf(),
                secondTabChannels ?: mutableStateListOf(),
                backgroundColor,
                bottomPadding,
                showTabBar,
                selectedItems,
                onItemSelected,
                tuneToChannel
            )(this, tabId) }
        )
    }
}

/**
 * Lazy list of ChannelItem rows. The onClick and onSelect callbacks reach ChannelItem as its
 * toggle and tune actions, in that order.
 */
@Composable
fun ChannelsList(
    modifier: Modifier,
    selectable: Boolean,
    items: List<Playable>,
    selectedItems: SnapshotStateList<Playable>,
    onClick: (Playable, Boolean) -> Unit,
    onSelect: (Playable) -> Unit
) {

    // Starts at the first item with no offset; the effect below moves it afterwards.
    val listState = rememberLazyListState(0, 0)
    val verticalContentPadding = PaddingValues(vertical = 16.dp)

    LazyColumn(
        state = listState,
        modifier = modifier,
        contentPadding = verticalContentPadding,
        content = {
            // At most 4 channels are picked: once 4 are, only the picked ones stay selectable.
            items(items) { playable ->
                val isSelected = playable in selectedItems
                // With 3 channels checked, every row is enabled; with 4, only those 4 remain
                // enabled, so they can still be unchecked.
                ChannelItem(playable, selectable, selectedItems.size < 4 || isSelected, isSelected, onClick, onSelect)
            }
        }
    )

    // Keyed on the item count, so it runs again only when the list grows or shrinks. Checking a
    // channel or swapping items at the same size does not scroll.
    LaunchedEffect(items.size) { channelsListEffect(items, listState, selectedItems) }
}


/**
 * Lays out the tab panel in the right 45% of the screen, with the multiview button under it when
 * multiview is visible.
 */
@Composable
fun EpgAndMultiviewMobileContent(
    onTabClicked: () -> Unit,
    onMultiviewButtonClicked: () -> Unit,
    tuneToChannel: (Playable) -> Unit,
    onCheckedChanged: (Playable, Boolean) -> Unit,
    state: State<PlayerUiState>,
    tabsList: List<TabItemUI>
) {
    // Begins at 0dp, so tabs are laid out at zero width until onGloballyPositioned stores the
    // measured width and triggers recomposition.
    val tabsWidth = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current


    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The measured width is handed down as a raw dp number. TabItem halves it, so a 180dp
        // panel gives 90dp tabs.
        ChannelTabs(
            Modifier.fillMaxWidth(0.45f)
                .align(Alignment.TopEnd)
                .onGloballyPositioned(
                    { coordinates -> tabsWidth.value = with(density) { coordinates.size.width.toDp() } }
                ),
            tabsWidth = tabsWidth.value.value,
            showTabBar = state.value.isMultiviewVisible.value,
            firstTabChannels = state.value.allChannelsList as SnapshotStateList<Playable>,
            secondTabChannels = state.value.favoriteChannelsList as SnapshotStateList<Playable>,
            selectedItems = state.value.listOfCheckedItems as SnapshotStateList<Playable>,
            tabs = tabsList,
            onItemSelected = onCheckedChanged,
            onTabClicked = onTabClicked,
            tuneToChannel = tuneToChannel
        )
        // The same flag sets the tabs' bottom padding, so the button and that padding appear
        // together.
        if (state.value.isMultiviewVisible.value) {

            // Same 45% width and end alignment as the tabs, so the button sits directly under
            // them.
            TuneInMultiviewButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .fillMaxWidth(0.45f)
                    .height(50.dp),
                onClick = onMultiviewButtonClicked,
                // Multiview can be started with 2 to 4 checked channels
                enabled = state.value.listOfCheckedItems.size >= 2 && state.value.listOfCheckedItems.size < 5,
                channelCount = state.value.listOfCheckedItems.size
            )
        }
    }

}

/**
 * Passes its arguments through to EpgAndMultiviewMobileContent in the same order.
 */
@Composable
fun EpgAndMultiviewMobileScreen(
    onTabClicked: () -> Unit,
    onMultiviewButtonClicked: () -> Unit,
    tuneToChannel: (Playable) -> Unit,
    onCheckedChanged: (Playable, Boolean) -> Unit,
    uiState: State<PlayerUiState>,
    tabsList: List<TabItemUI>
) = EpgAndMultiviewMobileContent(
    onTabClicked,
    onMultiviewButtonClicked,
    tuneToChannel,
    onCheckedChanged,
    uiState,
    tabsList
)


/**
 * Background layer drawn by a gradient that runs from transparent to a 40%-alpha accent colour
 * when highlighted, and stays transparent otherwise.
 */
@Composable
fun GradientBox(
    modifier: Modifier,
    highlighted: Boolean?
) {
    val noBorder = colorResource(R.color.transparent)
    // The start stop at position 0 is always transparent.
    val shouldBuildGradient = Pair(0f, noBorder)
    // Only an explicit true tints the row; false and null both stay transparent.
    val selectedGradient = if (highlighted == true)
        colorResource(R.color.colorAccent).copy(alpha = 0.4f)
    else
        colorResource(R.color.transparent)
    val finalList = Pair(1f, selectedGradient)
    // Pair compares by value, so the drawer is rebuilt only when the end colour changes, that is
    // when highlighted flips.
    val gradientBuilder = remember(shouldBuildGradient, finalList) {
        GradientDrawLambda(shouldBuildGradient, finalList, 0)
    }

    // The box has no content of its own; it only carries the drawing.
    Box(modifier = modifier.drawWithContent(gradientBuilder))
}

/**
 * A single tab whose width is half the passed width, with its label coloured by selection.
 */
@Composable
fun TabItem(
    modifier: Modifier,
    tab: TabItemUI,
    selected: Boolean,
    width: Float,
    selectedColor: Color,
    unselectedColor: Color,
    onClick: () -> Unit
) {

    // The width arrives as a dp number and is halved, so two tabs fill the measured panel width.
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = Modifier.width((width / 2).dp),
        text = { Text(text = tab.name, modifier = modifier, color = if (selected) selectedColor else unselectedColor, fontSize = getSubtitleTextSize(), fontFamily = mediumFontFamily, textAlign = TextAlign.Center) }
    )

}

/**
 * Full-width rectangular button that shows the checked-channel count and is tinted with the accent
 * colour.
 */
@Composable
fun TuneInMultiviewButton(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    channelCount: Int
) {

    // The disabled state keeps the accent hue at 30% alpha, so the button stays visible while it
    // is inactive.
    val buttonColors = ButtonDefaults.buttonColors(
        containerColor = colorResource(R.color.colorAccent),
        disabledContainerColor = colorResource(R.color.colorAccent).copy(0.3f)
    )

    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RectangleShape,
        colors = buttonColors,
        content = { with(TuneInMultiviewButtonContent(channelCount, 0)) { invoke() } }
    )

}

/** Brings the first selected channel into view when the list changes. */
private suspend fun channelsListEffect(items: List<Playable>, listState: LazyListState, selectedItems: SnapshotStateList<Playable>) {
    // indexOfFirst returns -1 when no channel is checked, and the check below skips scrolling in
    // that case.
    val firstSelected = items.indexOfFirst { it in selectedItems }
    if (firstSelected >= 0) listState.scrollToItem(firstSelected)
}
