/*
 * Shows a horizontal, scrollable row of category tabs with the selected tab's content below it,
 * and cross-fades when the selection changes. One remembered index drives the highlighted tab, the
 * indicator position and which content branch is composed. Clicks, focus changes and the
 * suggestions list's last-item callback all write to that index. The same categoryItems list goes
 * to whichever tab is shown, and each branch reads it in its own way.
 */
package app.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.TabItemUI

import cy.com.cyta.cytavisiongo.R

/**
 *
 * Tablet layout of the category tabs, with the content of the selected tab below them
 *
 *
 * */
@Composable
fun CategoryTabsTablet(
    tabItems: ArrayList<TabItemUI>,
    categoryItems: List<BaseItemUI>?,
    isTablet: Boolean,
    playable: MutableState<Playable>,
    selectedSeason: MutableState<SeasonUI?>,
    onSuggestedItemSelected: Function1<Any?, Any?>,
    onEpisodesClick: Function1<Any?, Any?>,
) {
    // The index of the selected tab starts at the first tab and survives recomposition. It is used
    // to index both tabPositions and tabItems, so it must stay within the number of tabs.
    val selectedTab = remember {
        mutableIntStateOf(0)
    }

    // PROGRAM items get cards wider than they are tall (about 1.78 width per height), and every
    // other type gets cards taller than they are wide (0.715).
    val aspectRatio = if (playable.value.type == ItemType.PROGRAM) 1.7777778f else 0.715f
    val context = LocalConfiguration.current


    // The card height is 35% of the screen height in dp. For example, an 800dp-high screen gives
    // 280dp.
    val itemHeight = (context.screenHeightDp * 0.35).dp

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 64.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ScrollableTabRow(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Start),
            selectedTabIndex = selectedTab.intValue,
            containerColor = colorResource(id = R.color.colorPrimary),
            contentColor = colorResource(id = R.color.textColorPrimary),
            edgePadding = 0.dp,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    modifier = with(TabRowDefaults) {
                        // The indicator slides to the position of the currently selected tab. It
                        // reads the same index that the content below uses.
                        Modifier.tabIndicatorOffset(tabPositions[selectedTab.intValue])
                    }
                )
            },
            tabs = {
                val focusRequesters = remember {
                    // One focus requester per tab, created once and kept across recompositions.
                    // Pressing up from any tab sends focus to the last tab's requester. Because
                    // focus alone sets the selected index, moving focus between tabs switches the
                    // content without a click.
                    List(tabItems?.size ?: 0) { FocusRequester() }
                }
                tabItems?.forEachIndexed { index, item ->
                    Tab(selected = selectedTab.intValue == index,
                        modifier = Modifier
                            .fillMaxSize()
                            .focusRequester(focusRequesters[index])
                            .focusProperties { up = focusRequesters.last() }
                            .onFocusChanged { if (it.isFocused) selectedTab.intValue = index },
                        onClick = { selectedTab.intValue = index },
                        text = {
                            Text(
                                text = item.titleRes?.let {
                                    // A tab with no title resource shows an empty label.
                                    stringResource(
                                        id = it
                                    )
                                }.orEmpty(), style = TextStyle(
                                    fontSize = 30.sp
                                ), color = colorResource(id = R.color.textColorPrimary)
                            )
                        })
                }
            },
            divider = {})


        // The content is keyed by the selected tab's id, so changing tabs fades the new content in
        // and the old out, using the enter and exit durations. This line reads tabItems directly,
        // so the list must contain the selected index.
        AnimatedContent(targetState = tabItems[selectedTab.intValue].id, label = "", transitionSpec = {
            fadeIn(animationSpec = tween(AppConstants.ENTER_ANIMATION_DELAY)) togetherWith fadeOut(
                animationSpec = tween(
                    AppConstants.EXIT_ANIMATION_DELAY
                )
            )
        }) {
            when (it) {
                TabIds.SUGGESTIONS -> {
                    // A null list and an empty list are treated alike, so nothing is composed for
                    // this tab in either case.
                    val suggestions = categoryItems.takeIf { it?.isNotEmpty() == true }
                    if (!suggestions.isNullOrEmpty()) {
                        SuggestionsComposable(
                            items = suggestions,
                            isTablet = isTablet,
                            itemHeight = itemHeight,
                            aspectRatio = aspectRatio,
                            onSuggestedItemSelected = onSuggestedItemSelected,
                            onLastItemFocused = { selectedTab.intValue = 2 }
                        )
                    }
                }

                TabIds.FILM_INFO -> {
                    val itemInfo = categoryItems.takeIf { it?.isNotEmpty() == true }
                    if (!itemInfo.isNullOrEmpty()) {
                        // Only the first element of categoryItems is shown as the item's
                        // information. Any further elements are ignored.
                        ItemInfoComposable(
                            item = itemInfo[0],
                            itemHeight = itemHeight,
                            selectedSeason = selectedSeason,
                            onEpisodesClick = onEpisodesClick
                        )
                    }
                }

                TabIds.FILM_REVIEWS -> {
                    val itemReviews = categoryItems.takeIf { it?.isNotEmpty() == true }
                    // Unlike the other tabs, an empty or null list here shows a placeholder
                    // instead of nothing.
                    if (!itemReviews.isNullOrEmpty()) {
                        ReviewsComposable(
                            itemsRaw = itemReviews,
                        )
                    } else {
                        NoReviewsComposable()
                    }
                }
            }
        }


    }

}
