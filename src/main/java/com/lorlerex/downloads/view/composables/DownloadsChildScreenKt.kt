/*
 * Renders the downloads screen as one collapsible section: a header row with the selected entry's
 * name and an arrow, and an animated list of downloaded items below it. DownloadsChildScreen
 * passes the state and callbacks to DownloadsContent. DownloadsContent stores the expanded flag as
 * the presence of 0 in a state list, and both the header and the dropdown read it. Row taps and
 * delete taps go to the caller's callbacks, and options taps open a bottom sheet held inside the
 * dropdown. A launched effect re-resolves the selected entry whenever the player controls state
 * changes.
 */
@file:JvmName("DownloadsChildScreenKt")

package com.lorlerex.downloads.view.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.crash.GlobalState
import app.prefs.PrefsHelper
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.ui.extensions.blurEffect
import com.lorlerex.downloads.view.DownloadsUiState
import com.lorlerex.downloads.view.data.ExpiredDownloadButtonId
import cy.com.cyta.cytavisiongo.R

/**
 * Cross-fades the items list in and out by isExpanded(). The options button of a row opens a
 * bottom sheet for that row. Dismissing the sheet clears both the visibility flag and the
 * remembered item, so the next open starts fresh.
 */
@Composable
private fun DownloadSeasonsDropDownList(
    modifier: Modifier,
    items: List<Playable>,
    expanded: Boolean,
    isExpanded: () -> Boolean,
    onDismissRequest: (Playable) -> Unit,
    onOptionClicked: (Playable, Playable?) -> Unit,
    sheetContent: (ExpiredDownloadButtonId, Playable?) -> Unit)
{
    // isExpanded() is evaluated on each recomposition, so the animation target follows the
    // caller's expanded list.
    val isDropDownExpanded: Boolean by rememberUpdatedState(isExpanded())
    var isBottomSheetVisible: Boolean by remember { mutableStateOf(false) }
    var item: Playable? by remember { mutableStateOf<Playable?>(null) }
    if (isBottomSheetVisible) {
        AssetBottomSheet(item, {
            isBottomSheetVisible = false
            item = null
        }, sheetContent)
    }
    AnimatedContent(
        targetState = isDropDownExpanded,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "Options Dropdown"
    ) { showOptions ->
        if (showOptions) {
            // Delete reports an index, which is mapped back to the Playable at that position in
            // the same list, with null as the second argument.
            DownloadsItemsList(
                modifier = modifier,
                items = items,
                expanded = expanded,
                onItemClicked = onDismissRequest,
                onOptionsClicked = { selected ->
                    item = selected
                    isBottomSheetVisible = true
                },
                onDeleteClicked = { index -> onOptionClicked(items[index], null) }
            )
        }
    }
}

@Composable
internal fun DownloadsChildScreen(
    uiState: State<DownloadsUiState>,
    onDeleteClicked: (Playable, Playable?) -> Unit,
    onDownloadButtonClicked: (ExpiredDownloadButtonId, Playable?) -> Unit,
    onExpiredOptionClicked: (Playable, Playable?, Boolean) -> Unit)
{
    DownloadsContent(
        uiState,
        onDeleteClicked,
        onDownloadButtonClicked,
        onExpiredOptionClicked
    )
}

/**
 * expandedItems starts as [0], so the section is expanded on first composition.
 */
@Composable
private fun DownloadsContent(
    state: State<DownloadsUiState>,
    onDeleteClicked: (Playable, Playable?) -> Unit,
    onDownloadButtonClicked: (ExpiredDownloadButtonId, Playable?) -> Unit,
    onExpiredOptionClicked: (Playable, Playable?, Boolean) -> Unit)
{
    // Indices of the expanded sections; the first one starts expanded
    val expandedItems = remember { mutableStateListOf<Int>(0) }
    // Matches by name rather than identity, so a selected instance that differs from the list
    // entry still matches. When no name matches, the result is null and the header title is empty.
    val selectedSeason = state.value.downloadsList.firstOrNull {
        it.name == state.value.selectedPlayable.value?.name
    }
    var isBottomSheetVisible by remember { mutableStateOf(false) }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.colorPrimary))
            .blurEffect { isBottomSheetVisible = it },
        content = {
            item {
                // The click passes the current flag. When the section is expanded, 0 is removed to
                // collapse it, and otherwise 0 is added.
                DownloadsSeasonsItems(
                    modifier = Modifier,
                    playable = selectedSeason,
                    isExpanded = { 0 in expandedItems },
                    onClick = { expanded ->
                        if (expanded) expandedItems.remove(0) else expandedItems.add(0)
                    }
                ) {
                    // Every row receives expanded = false, because this dropdown only decides
                    // whether the list is shown. A row tap reports the item with the selected
                    // season and false.
                    DownloadSeasonsDropDownList(
                        modifier = Modifier,
                        items = state.value.downloadsList,
                        expanded = false,
                        isExpanded = { 0 in expandedItems },
                        onDismissRequest = { playable ->
                            onExpiredOptionClicked(playable, selectedSeason, false)
                        },
                        onOptionClicked = onDeleteClicked,
                        sheetContent = onDownloadButtonClicked
                    )
                }
            }
        }
    )
    // Runs on first composition and on each change of the player controls state value. It replaces
    // selectedPlayable with the list entry of the same name, or with null if downloadsList no
    // longer has that name.
    LaunchedEffect(GlobalState.playerControlsState.value) {
        val selected = state.value.selectedPlayable.value
        state.value.selectedPlayable.value =
            state.value.downloadsList.firstOrNull { it.name == selected?.name }
    }
}

/**
 * Composes every item at once in a Column, and applies the modifier parameter to each row rather
 * than to the Column.
 */
@Composable
internal fun DownloadsItemsList(
    modifier: Modifier,
    items: List<Playable>,
    expanded: Boolean,
    onItemClicked: (Playable) -> Unit,
    onOptionsClicked: (Playable) -> Unit,
    onDeleteClicked: (Int) -> Unit)
{
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.colorPrimary)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // indexOf returns the first equal element, so if two items are equal, deleting the second
        // reports the first one's index.
        items.forEach { item ->
            DownloadsItem(
                modifier,
                item,
                expanded,
                onItemClicked,
                { onOptionsClicked(item) },
                { onDeleteClicked(items.indexOf(item)) }
            )
        }
    }
}

@Composable
private fun DownloadsSeasonsItems(
    modifier: Modifier,
    playable: Playable?,
    isExpanded: () -> Boolean,
    onClick: (Boolean) -> Unit,
    content: @Composable () -> Unit)
{
    // Read on each composition. Tablets get a 64 dp header and other devices get 40 dp.
    val isTablet = PrefsHelper.getPrefs().getBoolean("isTablet", false)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The outer 8 dp padding comes before clickable and background, so that margin is neither
        // tappable nor coloured. The 16 dp padding sits inside the rounded background.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 8.dp)
                .height(if (isTablet) 64.dp else 40.dp)
                .clickable { onClick.invoke(isExpanded.invoke()) }
                .background(colorResource(id = R.color.colorPrimaryVariant), RoundedCornerShape(8.dp))
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = playable?.name ?: "",
                fontSize = getSubtitleTextSize(),
                fontFamily = mediumFontFamily,
                color = colorResource(id = com.landevan.locpush.R.color.white),
            )
            // The arrow points down while the section is collapsed and up while it is expanded.
            Icon(
                painter = painterResource(
                    id = if (!isExpanded()) {
                        R.drawable.ic_dropdown_down
                    } else R.drawable.ic_dropdown_up
                ),
                contentDescription = null,
                tint = colorResource(id = com.landevan.locpush.R.color.white)
            )
        }
        // The dropdown sits under the header and controls its own visibility.
        content()
    }
}
