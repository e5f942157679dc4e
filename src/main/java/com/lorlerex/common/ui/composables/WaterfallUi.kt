/*
 * Builds the Compose UI for a paged "waterfall" screen. Paging data is collected, and the refresh
 * load state decides whether header content, a delayed loading skeleton or nothing is shown. A
 * vertical grid takes its column count and aspect ratio from the first loaded item and the screen
 * type. A "My List" toolbar offers select and remove buttons. GlobalState.playerControlsState
 * serves as the shared selection-mode flag: the select button toggles it, and the remove button's
 * visibility and the button label read it. The "isTablet" preference, which defaults to false,
 * switches between tablet and phone layouts.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import ui.composables.common.StateSetter
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.WaterfallScreenType
import com.lorlerex.common.extensions.getBodyLargeTextSize
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.ui.extensions.blurEffect
import com.lorlerex.common.ui.extensions.clickableRipple
import cy.com.cyta.cytavisiongo.R
import app.prefs.PrefsHelper
import app.crash.GlobalState
import androidx.compose.ui.draw.clip

/**
 * Chooses the layout from the "isTablet" preference, read on each composition. When the key is
 * absent the default false selects the phone layout.
 */
@Composable
fun AntennaMyListComponents(
    modifier: Modifier, onDelete: () -> Unit, visible: Boolean
) {
    if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) AntennaMyListComponentsTablet(
        modifier = modifier, onDelete, visible
    )
    else AntennaMyListComponentsMobile(modifier = modifier, onDelete, visible)
}

/**
 * On phones the current search query is shown as a title above the buttons, but only when it is
 * non-empty. An empty query leaves just the button row.
 */
@Composable
fun AntennaMyListComponentsMobile(
    modifier: Modifier, onDelete: () -> Unit, visible: Boolean
) {
    val searchQuery = GlobalState.searchQueryState.value
    if (searchQuery.isNotEmpty()) Text(
        text = searchQuery,
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = colorResource(R.color.textColorPrimary),
        fontSize = getBodyLargeTextSize(),
        fontFamily = mediumFontFamily
    )
    WaterfallButtons(modifier = modifier, onDelete = onDelete, visible = visible)
}

/**
 * On tablets the fixed "My List" title and the buttons share one row. SpaceBetween keeps the title
 * at the start, and Arrangement.End packs the buttons at the end of their own row.
 */
@Composable
fun AntennaMyListComponentsTablet(
    modifier: Modifier, onDelete: () -> Unit, visible: Boolean
) = Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
) {
    Text(
        text = stringResource(R.string.gen_my_list),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color = colorResource(R.color.textColorPrimary),
        fontSize = getBodyLargeTextSize(),
        fontFamily = mediumFontFamily
    )
    WaterfallButtons(
        modifier = modifier, horizontal = Arrangement.End, onDelete = onDelete, visible = visible
    )
}

/**
 * The button has no click handling of its own, so the caller's modifier supplies it. Disabling
 * fades the border fully out over 100 ms and fades the background, icon tint and label to half
 * alpha over 200 ms. For example, enabled = false animates the border alpha from 1.0 to 0.0 and
 * the content alpha from 1.0 to 0.5.
 */
@Composable
fun ButtonItem(
    modifier: Modifier,
    icon: Int,
    tint: Int = com.landevan.locpush.R.color.white,
    background: Int,
    border: Int,
    label: String,
    enabled: Boolean = true,
    contentDescription: String
) {
    val targetBorderAlpha =
        animateFloatAsState(targetValue = if (enabled) 1.0f else 0.0f, animationSpec = tween(durationMillis = 100))
    val targetContentAlpha =
        animateFloatAsState(targetValue = if (enabled) 1.0f else 0.5f, animationSpec = tween(durationMillis = 200))
    // The clip is applied before border and background, so both are drawn inside the same 4 dp
    // rounded shape.
    Row(
        modifier = modifier.clip(RoundedCornerShape(4.dp))
            .border(2.dp, colorResource(border).copy(alpha = targetBorderAlpha.value), RoundedCornerShape(4.dp))
            .background(colorResource(background).copy(alpha = targetContentAlpha.value))
            .padding(vertical = 12.dp, horizontal = 24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = contentDescription,
            modifier = Modifier.size(16.dp),
            tint = colorResource(tint).copy(alpha = targetContentAlpha.value)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = label,
            color = colorResource(R.color.textColorPrimary).copy(alpha = targetContentAlpha.value),
            fontSize = getSubtitleTextSize(),
            fontFamily = mediumFontFamily,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Row of the remove and select buttons. The remove button is shown only in selection mode, and the
 * select button toggles that mode.
 */
@Composable
fun WaterfallButtons(
    modifier: Modifier = Modifier,
    horizontal: Arrangement.Horizontal = Arrangement.SpaceBetween,
    onDelete: () -> Unit,
    visible: Boolean,
) = Row(
    modifier = modifier
        .fillMaxWidth()
        .padding(vertical = 4.dp, horizontal = 12.dp),
    horizontalArrangement = horizontal,
    verticalAlignment = Alignment.CenterVertically
) {
    // On phones this box takes weight 1f and fills the width left over, which pushes the select
    // button to the end. On tablets it has no weight, so the horizontal arrangement places both
    // items.
    Box(
        modifier = if (!PrefsHelper.getPrefs().getBoolean("isTablet", false)) Modifier.weight(1f) else Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The remove button's visibility follows the selection-mode flag. The caller's visible
        // argument is forwarded unchanged to waterfallRemoveButton rather than used here.
        androidx.compose.animation.AnimatedVisibility(
            content = {
               waterfallRemoveButton(visible, onDelete)
            },
            visible = GlobalState.playerControlsState.value
        )
    }

    // The gap between the buttons is 16 dp on tablets and 8 dp on phones.
    if (PrefsHelper.getPrefs().getBoolean("isTablet", false))
        Spacer(modifier = Modifier.width(16.dp))
    else
        Spacer(modifier = Modifier.width(8.dp))

    val isSelectionMode = GlobalState.playerControlsState.value

    // Label and icon come from the same flag, so they always switch together. The label doubles as
    // the content description.
    val label = if (isSelectionMode) stringResource(R.string.gen_cancel_selection) else stringResource(R.string.gen_select)
    val icon = if (isSelectionMode) R.drawable.ic_unselect else R.drawable.ic_select

    // A tap flips the shared flag. Every reader of it in this row, meaning the label, the icon and
    // the remove button's visibility, updates on the next recomposition.
    ButtonItem(
        modifier = Modifier.clickableRipple(borderRadius = 4.dp) {
            // Switches the selection mode on or off
            GlobalState.playerControlsState.value = !GlobalState.playerControlsState.value
        },
        icon = icon,
        background = R.color.transparent,
        border = com.landevan.locpush.R.color.white,
        label = label,
        contentDescription = label
    )
}

/**
 * Renders content by refresh state. Loading only clears the loading flag, Error renders nothing,
 * and NotLoading shows the animated header and skeleton and starts waterfallContentEffect.
 */
@Composable
fun WaterfallContent(
    items: LazyPagingItems<Any>,
    type: WaterfallScreenType?,
    selectedItemsList: SnapshotStateList<Any>,
    onClickListener: (Playable) -> Unit,
    onCheckedChanged: (Playable) -> Unit,
    onDelete: () -> Unit,
) {
    // Captured once from the item count at first composition. If the list is empty then, the
    // header stays hidden until waterfallContentEffect changes this flag.
    val expanded = remember { mutableStateOf(items.itemCount > 0) }
    val loading = remember { mutableStateOf(false) }
    val waterfallContentDescription = remember { mutableStateOf<Any?>(null) }
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.semantics(properties = remember { StateSetter(waterfallContentDescription, 8) })
    ) {
        val loadState = items.loadState.refresh
        when (loadState) {
            is LoadState.Loading -> loading.value = false
            is LoadState.Error -> {}
            is LoadState.NotLoading -> {
                AnimatedVisibility(
                    visible = expanded.value,
                    enter = slideInVertically(
                        animationSpec = tween(durationMillis = 200, easing = CubicBezierEasing(1.0f, 1.0f, 1.0f, 1.0f)),
                        initialOffsetY = { it }
                    ),
                    exit = slideOutVertically(
                        animationSpec = tween(durationMillis = 200, easing = EaseIn),
                        targetOffsetY = { it }
                    )
                ) {
                    waterfallHeaderContent(
                        items, selectedItemsList, type, onClickListener, onCheckedChanged, onDelete, waterfallContentDescription
                    )
                }

                AnimatedVisibility(
                    visible = loading.value,
                    enter = fadeIn(animationSpec = tween(delayMillis = 200)),
                    exit = fadeOut(animationSpec = tween(durationMillis = 0))
                ) {
                    shimmerSkeletonLoadingShorter(type, waterfallContentDescription)
                }

                // Keyed on Unit, the effect launches once for each time the NotLoading branch
                // enters composition. A refresh that passes through Loading removes the branch,
                // cancelling the effect, and a later NotLoading starts it again.
                LaunchedEffect(key1 = Unit) {
                    waterfallContentEffect(items, expanded, loading)
                }
            }
        }
    }
}

/**
 * Entry point that turns the paging flow into LazyPagingItems, collected in this composition's
 * scope, and delegates to WaterfallContent.
 */
@Composable
fun WaterfallScreen(
    itemsFlow: kotlinx.coroutines.flow.Flow<PagingData<Any>>,
    type: WaterfallScreenType?,
    selectedItemsList: SnapshotStateList<Any>,
    onClickListener: (Playable) -> Unit,
    onCheckedChanged: (Playable) -> Unit,
    onDelete: () -> Unit
) {
    val lazyPagingItems = itemsFlow.collectAsLazyPagingItems()
    WaterfallContent(lazyPagingItems, type, selectedItemsList, onClickListener, onCheckedChanged, onDelete)
}

/**
 * Grid layout follows the first loaded item. Items are expected to be Playable, because the cast
 * on a non-null first item of another type throws.
 */
@Composable
fun WaterfallVerticalGrid(
    items: LazyPagingItems<Any>,
    selectedItemsList: SnapshotStateList<Any>,
    type: WaterfallScreenType,
    onClickListener: (Boolean) -> Unit,
    onCountChanged: (Playable) -> Unit,
    onPlayableFirstOrNullChanged: (Playable) -> Unit,
    onDelete: () -> Unit
) {
    // The blur state starts as false and is remembered across recompositions. It is handed to
    // blurEffect through StateSetter.
    val blurState = remember { mutableStateOf<Any?>(false) }

    val firstItem = items.itemSnapshotList.items.firstOrNull() as Playable?
    val isLandscape = firstItem?.type == ItemType.PROGRAM
    val isSearchType = type == WaterfallScreenType.SEARCH
    // Portrait VOD ratio and span count apply only when the first item is not a PROGRAM and the
    // screen is not SEARCH. For example, a SEARCH screen always uses the playbill ratio and span
    // count, whatever its items are.
    val switchAspectRatio =
        if (!isLandscape && !isSearchType) R.string.aspect_ratio_vod_portrait_h else R.string.aspect_ratio_playbill_w
    val switchSimple = if (!isLandscape && !isSearchType) integerResource(R.integer.vod_span_count) else integerResource(R.integer.playbill_span_count)

    // Called during composition, so the caller receives false on every recomposition of this grid.
    onClickListener(false)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .then(Modifier.blurEffect(blurState = remember { StateSetter(blurState, 9) })),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The toolbar appears only on Huawei devices and only on MY_LIST screens. Reading
        // selectedItemsList here makes the remove button's visible argument update whenever the
        // selection changes.
        if (isHuaweiManufacturer() && type == WaterfallScreenType.MY_LIST)
            AntennaMyListComponents(
                modifier = Modifier.align(Alignment.End),
                onDelete = onDelete,
                visible = selectedItemsList.isNotEmpty()
            )
        // Column count is fixed from the chosen span resource. The chosen aspect ratio, the
        // orientation and the callbacks are passed to pagedGridContent.
        LazyVerticalGrid(
            columns = GridCells.Fixed(switchSimple),
            modifier = Modifier.padding(horizontal = 8.dp),
            content = pagedGridContent(
                items, selectedItemsList, switchAspectRatio, isLandscape, onCountChanged, onPlayableFirstOrNullChanged,
            )
        )
    }
}
