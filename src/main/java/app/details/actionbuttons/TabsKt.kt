/*
 * Shows a horizontally scrollable row of detail tabs and, under it, animated content picked by the
 * selected tab's id: an episode list, a recommendations row or a details panel. One remembered
 * index holds the selection. Tab clicks write it, while the tab row, the indicator and the
 * recommendation callback read it. Before anything is drawn, the aspect ratio, the content-height
 * fraction and the horizontal padding are worked out from the playable's type,
 * `isHuaweiManufacturer()`, the screen height and the stored "isTablet" preference. The caller's
 * click and download callbacks are passed on unchanged to the child composables.
 */
@file:JvmName("TabsKt")

package app.details.actionbuttons

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.details.ui.DetailsTabUiMobile
import app.details.ui.DetailsTabUiTablet
import app.details.ui.EpisodesMobileContentAntenna
import app.details.ui.RecommendationsRow
import app.dispatch2.SwitchLambda
import app.prefs.PrefsHelper

import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.TabItemUI
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.details.view.DetailsUiState
import com.lorlerex.player.view.composables.mobile.ComposeSwitchLambda
import com.lorlerex.search.presentation.CallbackWrapper

import cy.com.cyta.cytavisiongo.R

/**
 * Builds the tab row and the per-tab content for the details screen. Nothing is shown below the
 * row when `tabs` is empty or the selected tab's id is not 0, 1, 2 or 3.
 */
@Composable
fun CategoryTabsMobileAntenna(
    tabs: java.util.ArrayList<TabItemUI>,
    episodes: List<Playable>?,
    isTablet: Boolean,
    uiState: State<DetailsUiState>,
    playable: MutableState<Playable>,
    onSuggestedItemSelected: (Playable) -> Unit,
    onEpisodesClick: (Playable) -> Unit,
    onSubscribeOrUpgradeClicked: (String, String) -> Unit,
    onEpisodeDownloadClicked: (Playable) -> Unit,
    onDownloadSeasonClicked: () -> Unit
) {
    // The selected position survives recomposition and is keyed on tabs, so it goes back to the
    // first tab when the list changes.
    val selectedTabIndex = remember(tabs) {
        mutableIntStateOf(0)
    }

    // A type other than PROGRAM gets 0.715 when `isHuaweiManufacturer()` is false. Every other
    // case gets 16/9, about 1.78. So whenever `isHuaweiManufacturer()` is true, the ratio is
    // always above 1.
    val ratio = when {
        uiState.value.playable.value.type != ItemType.PROGRAM && !isHuaweiManufacturer() -> 0.715f
        else -> 16f / 9f
    }

    val configuration = LocalConfiguration.current
    // The height is in dp, so the fractions below turn straight into dp values.
    val screenHeight = configuration.screenHeightDp


    // A ratio above 1 (a PROGRAM, or `isHuaweiManufacturer()` true) uses 18% of the screen height.
    // Otherwise the "isTablet" preference picks 35% or 20%.
    val tabsHeightPercentage = when {
        ratio > 1f -> 0.18f

        else -> if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 0.35f else 0.2f
    }

    // This only overrides the fraction when `isHuaweiManufacturer()` is true, because then the
    // ratio is always above 1. It uses 40% with the tablet preference and 12% without it. With the
    // check false the result is `tabsHeightPercentage`, e.g. 0.18 for a PROGRAM.
    val columns =
        if (ratio > 1f && isHuaweiManufacturer()) if (PrefsHelper.getPrefs().getBoolean(
                "isTablet",
                false
            )
        ) 0.4f else 0.12f else tabsHeightPercentage

    // Example: an 800dp screen with fraction 0.2 gives 160dp. Only its float value is passed on,
    // to the episode list.
    val contentHeight = (screenHeight * columns).dp

    // Tablets by preference get no horizontal inset. Other devices get 8dp on each side.
    val padding =
        if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 0.dp else 8.dp


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = padding
            )
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The indicator is drawn only once tab positions exist, so it never indexes into an empty
        // list. The empty divider lambda removes the row's divider line.
        ScrollableTabRow(
            selectedTabIndex = selectedTabIndex.intValue,
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Start),
            containerColor = colorResource(R.color.transparent),
            contentColor = colorResource(R.color.textColorPrimary),
            edgePadding = 0.dp,
            indicator = {
                if (it.isNotEmpty()) TabIndicatorContent(it, selectedTabIndex)
            },
            divider = {

            }) {
            // Each tab writes its own index on click. The text colour is set again from the
            // selection so the label matches the content colours.
            tabs.forEachIndexed { index, tabItemUI ->
                Tab(
                    selected = selectedTabIndex.intValue == index,
                    onClick = { selectedTabIndex.intValue = index },
                    modifier = Modifier
                        .padding(start = 0.dp, end = 2.dp, bottom = 2.dp)
                        .wrapContentHeight()
                        .align(Alignment.Start)
                        .background(colorResource(R.color.transparent)),
                    selectedContentColor = colorResource(R.color.textColorPrimary),
                    unselectedContentColor = colorResource(R.color.textColor),
                    text = {
                        Text(
                            text = tabItemUI.name,
                            color = colorResource(
                                if (selectedTabIndex.intValue == index) R.color.textColorPrimary
                                else R.color.textColor
                            ),
                            maxLines = 1,
                            fontSize = 16.sp
                        )
                    })
            }
        }

        // The row picks by list position, but the content below switches on the tab's id, so tab
        // order does not matter. With no tab at the selected index there is no id and nothing is
        // shown.
        val tabId = tabs.getOrNull(selectedTabIndex.intValue)?.id

        // The content animates only when the selected id changes, using the transform given by
        // `ComposeSwitchLambda(27)`. When two tabs share an id, switching between them does not
        // animate.
        AnimatedContent(
            targetState = tabId, modifier = Modifier,
            transitionSpec = { ComposeSwitchLambda(27)(this) as ContentTransform },
            label = ""
        ) { tabId ->
            when (tabId) {
                // With id 0 the episode list appears only for a SERIES with at least one episode.
                // Otherwise this branch draws nothing.
                0 -> {
                    if (!episodes.isNullOrEmpty() && playable.value.type == ItemType.SERIES) {
                        // With the tablet preference set, `!isTablet` is passed. Without it,
                        // `isTablet` is passed unchanged. The wrapper is kept across
                        // recompositions until `onEpisodesClick` changes, and it casts each item
                        // to `Playable` before calling back.
                        if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) {
                            EpisodesMobileContentAntenna(
                                episodes,
                                uiState,
                                contentHeight.value,
                                !isTablet,
                                remember(onEpisodesClick) { CallbackWrapper({ onEpisodesClick(it as Playable) }, 3) },
                                onSubscribeOrUpgradeClicked,
                                onEpisodeDownloadClicked = onEpisodeDownloadClicked,
                                onDownloadSeasonClicked = onDownloadSeasonClicked
                            )
                        } else {
                            EpisodesMobileContentAntenna(
                                episodes,
                                uiState,
                                contentHeight.value,
                                isTablet,
                                remember(onEpisodesClick) { CallbackWrapper({ onEpisodesClick(it as Playable) }, 4) },
                                onSubscribeOrUpgradeClicked = onSubscribeOrUpgradeClicked,
                                onEpisodeDownloadClicked = onEpisodeDownloadClicked,
                                onDownloadSeasonClicked = onDownloadSeasonClicked
                            )
                        }
                    }
                }

                // Ids 1 and 3 both show the same recommendations row.
                1, 3 -> {
                    // A non-null recommendations list is copied into a new snapshot list. A null
                    // one falls back to a remembered empty list, so the row still renders with no
                    // items.
                    val recommendations = playable.value.recommendations?.let {
                        it.toMutableStateList()
                    } ?: remember {
                        mutableStateListOf<Playable>()
                    }
                    RecommendationsRow(recommendations,
                        remember(uiState, onSuggestedItemSelected) {
                            // The handler is rebuilt only when `uiState` or
                            // `onSuggestedItemSelected` changes. It also receives the same
                            // `selectedTabIndex` state object, and its `invoke` is passed as the
                            // item callback.
                            SwitchLambda(
                                uiState,
                                onSuggestedItemSelected,
                                24,
                                selectedTabIndex
                            )
                        }::invoke, isTablet)
                }

                // For id 2 the stored tablet preference, not the `isTablet` parameter, picks the
                // tablet or mobile details layout for the current playable.
                2 -> {
                    if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) {
                        DetailsTabUiTablet(playable.value)
                    } else {
                        DetailsTabUiMobile(playable.value)
                    }
                }
            }
        }
    }
}
