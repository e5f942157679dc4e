/*
 * Renders the tablet details screen as a lazy column whose content follows a loading flag: a
 * shimmer placeholder while loading, otherwise the metadata and action buttons, followed by
 * category tabs when tabs are available. The class keeps the list state, the shared UI state and
 * the caller's click callbacks, and its composable extension reads them on each recomposition. A
 * global menu-visibility flag gates scrolling, download clicks and tab item clicks, so that input
 * is ignored while the menu is open. Picking a tab item updates the shared playable and a global
 * live value before the caller is notified.
 */
package com.lorlerex.details.view.composables.tablet.huawei

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import config.AppConfig

import app.composables.CategoryTabsTablet
import app.crash.GlobalState
import app.shimmer.DetailsShimmer

import com.lorlerex.common.data.models.DownloadState
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.TabItemUI
import com.lorlerex.details.view.DetailButtonId
import com.lorlerex.details.view.DetailsUiState
import com.lorlerex.details.view.composables.tablet.MetadataAndButtonsTabletComposable

import cy.com.cyta.cytavisiongo.R

/**
 * The callbacks and the tab list come from the caller; uiState holds the mutable values that this
 * class both reads and writes.
 */
class DetailsAnimatedContent(
    private val listState: LazyListState,
    private val uiState: State<DetailsUiState>,
    private val onDownloadClick: (DetailButtonId, DownloadState) -> Unit,
    private val onPlayClick: (Playable) -> Unit,
    private val tabs: ArrayList<TabItemUI>,
    private val onSuggestedClick: (item: Playable?) -> Unit,
    private val onSeasonClick: (Playable?) -> Unit
) {

    /**
     * Passed by reference as the alert button handler, so a download click reaches the caller only
     * while the global menu is hidden.
     */
    private fun onDownloadButtonClicked(itemId: DetailButtonId, downloadState: DownloadState) {
        if (GlobalState.menuVisibleState.value.not()) {
            onDownloadClick(itemId, downloadState)
        }
    }

    /**
     * Must be called inside an AnimatedContent block because it extends AnimatedContentScope;
     * isLoading picks between the shimmer and the real content.
     */
    @Composable
    fun AnimatedContentScope.content(isLoading: Boolean) {
        val modifier = Modifier
            .focusable()
            .fillMaxSize()
            .background(colorResource(id = R.color.colorPrimary))
        // Read again on each recomposition, so user scrolling is off while the menu is visible,
        // though listState can still scroll the list from code.
        val userScrollEnabled = GlobalState.menuVisibleState.value.not()

        LazyColumn(
            modifier = modifier,
            state = listState,
            horizontalAlignment = Alignment.End,
            userScrollEnabled = userScrollEnabled
        ) {
            if (isLoading) {
                item {
                    DetailsShimmer.detailsShimmerCardTablet(uiState.value.playable.value)
                }
            } else {
                item {
                    MetadataAndButtonsTabletComposable(
                        myListIcon = uiState.value.playable.value.myListIcon,
                        onPlayButtonClicked = onPlayClick,
                        onAlertButtonClicked = ::onDownloadButtonClicked,
                        playable = uiState.value.playable.value,
                        downloadProgress = uiState.value.downloadProgress.value,
                        profileCredentialsPresent = GlobalState.profileCredentialsPresent,
                        parentalPinCodeFromSettings = AppConfig.parentalPinCode,
                        reminderExistsForEvent = uiState.value.reminderExists.value,
                        isSubscribedToChannel = uiState.value.isChannelSubscribed.value,
                        isRemovingDownload = uiState.value.isRemovingDownload.value,
                    )
                    // An empty list stops the check before tabs[0] is read, so the index access
                    // cannot throw; tabs are also skipped when the first tab's id is 9.
                    if (tabs.isNotEmpty() && tabs[0].id != 9) {
                        CategoryTabsTablet(
                            tabs = tabs,
                            list = uiState.value.playable.value.seasons,
                            menuActive = GlobalState.menuVisibleState.value,
                            videoDetails = uiState.value.playable,
                            selectIndex = uiState.value.selectedSeasonIndex,
                            onItemClick = {
                                if (GlobalState.menuVisibleState.value.not()) {
                                    // Starts in a new main-thread scope that composition does not
                                    // own, so the delayed update below still runs if this item
                                    // leaves the screen.
                                    CoroutineScope(Dispatchers.Main).launch {
                                        // The loader is raised first and the new item is applied
                                        // only after a 300 ms wait, so the loader is shown before
                                        // the content changes.
                                        uiState.value.loaderStatus.value = true
                                        delay(300)
                                        uiState.value.playable.value = it
                                        // The global live value is updated before onSuggestedClick
                                        // runs, so the caller already sees the newly selected
                                        // playable.
                                        GlobalState.playableItemLiveData.value =
                                            uiState.value.playable.value
                                        onSuggestedClick(it)
                                    }
                                }
                            },
                            onSeasonClick = { season ->
                                onSeasonClick(season)
                            }
                        )
                    }
                }
            }
        }
    }
}
