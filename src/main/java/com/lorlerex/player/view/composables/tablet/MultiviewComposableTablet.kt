/*
 * Shows a tablet side panel of channels from the player UI state, split into tabs, where each row
 * either tunes to its channel or, in multiview mode, toggles a checkbox that picks it for
 * multiview. EpgAndMultiviewTabletScreen passes everything to EpgAndMultiviewMobileContent. That
 * function measures the panel width and hands it, with the channel lists, to ChannelTabs, which
 * renders ChannelsList and ChannelItem rows for the selected tab. Two fields of the state drive
 * the panel. isMultiviewVisible switches the rows between tune and checkbox behaviour and shows
 * the start button, while listOfCheckedItems sets both the checkbox marks and whether the button
 * is enabled.
 */
package com.lorlerex.player.view.composables.tablet

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lorlerex.common.data.dao.rememberImageRequest
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.TabItemUI
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.player.view.PlayerUiState
import cy.com.cyta.cytavisiongo.R
import ui.composables.common.RatingBox as ratingBox

/**
 * Tablet entry point that adds no layout of its own; it reuses the mobile content unchanged.
 */
@Composable
fun EpgAndMultiviewTabletScreen(
    state: State<PlayerUiState>,
    tabsList: List<TabItemUI>,
    onTabClicked: () -> Unit,
    onMultiviewButtonClicked: () -> Unit,
    onCheckedChanged: (Playable, Boolean) -> Unit,
    tuneToChannel: (Playable) -> Unit
) {
    // The arguments are positional, so they follow the callee's order, where onCheckedChanged
    // comes before onMultiviewButtonClicked, unlike this function's own parameter order.
    EpgAndMultiviewMobileContent(
        state,
        tabsList,
        onTabClicked,
        onCheckedChanged,
        onMultiviewButtonClicked,
        tuneToChannel
    )
}

/**
 * Square accent button whose label is only the number of checked channels. When disabled it keeps
 * the accent colour at 30% alpha instead of the default disabled colour.
 */
@Composable
fun TuneInMultiviewButton(
    modifier: Modifier,
    enabled: Boolean,
    channelCount: Int,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.colorAccent),
            disabledContainerColor = colorResource(R.color.colorAccent).copy(alpha = 0.3f)
        )
    ) {
        Text(text = channelCount.toString())
    }
}

/**
 * Overlays the channel panel on the right 45% of the screen and places the multiview button at its
 * bottom edge.
 */
@Composable
fun EpgAndMultiviewMobileContent(
    state: State<PlayerUiState>,
    tabsList: List<TabItemUI>,
    onTabClicked: () -> Unit,
    onCheckedChanged: (Playable, Boolean) -> Unit,
    onMultiviewButtonClicked: () -> Unit,
    tuneToChannel: (Playable) -> Unit
) {

    // Stays at zero until the first layout pass, so tabs are zero-width on the first frame and get
    // their real width after the recomposition that measuring triggers.
    var boxWidth by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {

        ChannelTabs(
            modifier = Modifier
                .fillMaxWidth(0.45f)
                .align(Alignment.TopEnd)
                .onGloballyPositioned { coordinates ->
                    boxWidth = with(density) { coordinates.size.width.toDp() }
                },
            tabWidth = boxWidth.value,
            isExpanded = state.value.isMultiviewVisible.value,
            selectedItems = state.value.listOfCheckedItems as SnapshotStateList<Playable>,
            firstItems = state.value.allChannelsList as SnapshotStateList<Playable>,
            secondItems = state.value.favoriteChannelsList as SnapshotStateList<Playable>,
            tabItems = tabsList,
            onItemSelected = onCheckedChanged,
            onTabSelected = onTabClicked,
            onDismiss = tuneToChannel
        )

        // The button exists only in multiview mode, matching the 80 dp bottom padding that
        // ChannelTabs adds to the list in that mode.
        if (state.value.isMultiviewVisible.value) {
            val channelCount = state.value.listOfCheckedItems.size
            // Enabled only for 2 to 4 checked channels, so 1 or 5 checked gives a disabled button
            // that still shows the count.
            TuneInMultiviewButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .fillMaxWidth(0.45f)
                    .height(80.dp),
                onClick = onMultiviewButtonClicked,
                enabled = channelCount in 2..4,
                channelCount = state.value.listOfCheckedItems.size
            )
        }
    }
}

/**
 * Keeps its own selected tab index and tells the caller about tab clicks without saying which tab
 * was chosen. tabItems must not be empty, because index 0 is read before any click.
 */
@Composable
fun ChannelTabs(
    modifier: Modifier,
    tabWidth: Float,
    isExpanded: Boolean,
    selectedItems: SnapshotStateList<Playable>,
    firstItems: SnapshotStateList<Playable>,
    secondItems: SnapshotStateList<Playable>,
    tabItems: List<TabItemUI>,
    onItemSelected: (Playable, Boolean) -> Unit,
    onTabSelected: () -> Unit,
    onDismiss: (Playable) -> Unit
) {
    // The index is local and remembered, so it survives recomposition but not removal of this
    // composable, and it starts on the first tab.
    var selectedTabIndex by remember {
        mutableIntStateOf(0)
    }
    // Leaves room for the multiview button while it is shown
    val bottomPadding = if (isExpanded) 80.dp else 0.dp
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ScrollableTabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = Modifier.fillMaxWidth(),
            containerColor = colorResource(id = R.color.colorPrimary),
            contentColor = colorResource(id = R.color.textColorPrimary),
            edgePadding = 0.dp,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex])
                )
            },
            divider = {}
        ) {
            tabItems.forEachIndexed { index, tabItem ->
                Tab(
                    selected = selectedTabIndex == index,
                    onClick = {
                        selectedTabIndex = index
                        onTabSelected()
                    },
                    modifier = Modifier.width((tabWidth / tabItems.size).dp),
                    text = { Text(text = tabItem.name) }
                )
            }
        }
        // Keyed on the tab id rather than its index, so the list crossfades whenever the chosen
        // tab's id changes.
        AnimatedContent(
            targetState = tabItems[selectedTabIndex].id,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = ""
        ) { tabId ->
            ChannelsList(
                modifier = Modifier.padding(bottom = bottomPadding),
                enabled = isExpanded,
                items = if (tabId == 0) firstItems else secondItems,
                selectedItems = selectedItems,
                onClick = onItemSelected,
                onSelect = onDismiss
            )
        }
    }
}

/**
 * Lists channels with no item keys, so rows are matched by position when the list changes.
 */
@Composable
fun ChannelsList(
    modifier: Modifier,
    enabled: Boolean,
    items: List<Playable>,
    selectedItems: SnapshotStateList<Playable>,
    onClick: (Playable, Boolean) -> Unit,
    onSelect: (Playable) -> Unit
) {
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        items(items) { playable ->
            val isSelected = selectedItems.contains(playable)
            ChannelItem(
                playable = playable,
                showCheckbox = enabled,
                isChecked = isSelected,
                isSelected = isSelected,
                onCheckedChange = onClick,
                tuneToChannel = onSelect
            )
        }
    }

    // Brings the first selected channel into view when the list changes
    LaunchedEffect(items.size) {
        // Returns -1 when no listed channel is checked, and in that case the scroll position is
        // left alone.
        val firstSelected = items.indexOfFirst { it in selectedItems }
        if (firstSelected >= 0) {
            listState.scrollToItem(firstSelected)
        }
    }
}

/**
 * One channel row with a logo, programme details and an optional checkbox, drawn over a gradient
 * that marks checked rows.
 */
@Composable
fun ChannelItem(
    playable: Playable,
    showCheckbox: Boolean,
    isChecked: Boolean,
    isSelected: Boolean,
    onCheckedChange: (Playable, Boolean) -> Unit,
    tuneToChannel: (Playable) -> Unit
) {
    // Sizes the logo from the screen height with integer division, for example 800 dp high gives
    // 114 dp.
    val logoSize = LocalConfiguration.current.screenHeightDp / 7
    // The shared placeholder request is the base, and each row adds its own logo as the image
    // data.
    val placeholderRequest = rememberImageRequest(R.drawable.ic_placeholder_channel)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .padding(start = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        GradientBox(Modifier.matchParentSize(), isSelected)
        // Tapping the row in multiview mode asks for the opposite of the current checked state;
        // outside it the tap tunes to the channel.
        Card(
            modifier = Modifier.clickable {
                if (showCheckbox) {
                    onCheckedChange(playable, !isSelected)
                } else {
                    tuneToChannel(playable)
                }
            },
            colors = CardDefaults.cardColors(
                containerColor = colorResource(id = R.color.transparent)
            )
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                AsyncImage(
                    model = placeholderRequest.data(playable.channel?.logo).build(),
                    contentDescription = playable.name,
                    modifier = Modifier.size(logoSize.dp)
                )
                ChannelItemDetails(playable)
                if (showCheckbox) {
                    // The checkbox reports the new value it produced, which gives the same result
                    // as tapping the row.
                    Checkbox(
                        checked = isChecked,
                        onCheckedChange = { checked -> onCheckedChange(playable, checked) }
                    )
                }
            }
        }
    }
}

/**
 * Shows the programme name, a progress bar, the start and end time and a rating.
 */
@Composable
fun ChannelItemDetails(
    playable: Playable
) {
    // A blank name counts as missing, so the no-info string is shown instead of empty text.
    val programTitle = if (playable.name.isNullOrBlank()) {
        null
    } else {
        playable.name
    }
    Column(
        modifier = Modifier.padding(
            horizontal = 16.dp,
            vertical = 0.dp
        ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = programTitle ?: stringResource(R.string.no_info),
            color = colorResource(id = R.color.textColorPrimary),
            fontSize = getTitleTextSize(),
            fontFamily = mediumFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        // Progress is given as a lambda, so the bar reads playable.progress when it draws.
        LinearProgressIndicator(
            progress = {
                playable.progress
            },
            modifier = Modifier
                .padding(vertical = 4.dp)
                .padding(end = 16.dp)
                .fillMaxWidth(),
            color = colorResource(id = R.color.colorAccent),
            trackColor = colorResource(id = R.color.colorSecondaryVariant),
            gapSize = 0.dp,
            drawStopIndicator = {}
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = playable.startAndEndTime
                    ?: stringResource(R.string.no_info),
                modifier = Modifier.padding(end = 8.dp),
                color = colorResource(id = R.color.textColorPrimary),
                fontSize = getSubtitleTextSize(),
                fontFamily = regularFontFamily
            )
            // The rating sits on the same line as the time text, after its 8 dp end padding.
            ratingBox(playable = playable)
        }
    }
}

/**
 * A null isSelected is handled like false.
 */
@Composable
fun GradientBox(modifier: Modifier, isSelected: Boolean?) {

    val startStop = Pair(0f, colorResource(id = R.color.transparent))
    // When the row is not selected both gradient stops are transparent, so nothing visible is
    // drawn.
    val endStop = if (isSelected == true) colorResource(id = R.color.colorAccent)
        .copy(alpha = 0.4f) else colorResource(id = R.color.transparent)

    // Highlights the selected item with a fading accent overlay
    Box(modifier = modifier.drawWithContent {
        drawContent()
        // Drawn after the content, so the overlay lies on top of it, running from clear at the top
        // to 40% accent at the bottom.
        drawRect(brush = Brush.verticalGradient(startStop, Pair(1f, endStop)))
    })
}
