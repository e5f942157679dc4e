/*
 * Composable body of the details tabs. It collects the fragment's view-model UI state, drops one
 * tab, and builds click handlers bound to the fragment. It then hands the tabs, seasons, tablet
 * flag and handlers to CategoryTabsMobileAntenna.
 */
package com.lorlerex.details.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import app.details.actionbuttons.CategoryTabsMobileAntenna
import app.prefs.PrefsHelper

/**
 * Implements the composable function type, so an instance can be given to Compose directly as
 * content.
 */
class DetailsTabsContent(private val fragment: DetailsFragment) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // collectAsState makes this composable recompose whenever the view model's uiState emits,
        // and the resulting State is also passed down as is.
        val uiState = fragment.viewModel.uiState.collectAsState()

        // The tab with id 9 is left out of the shown tabs
        val filteredTabs = fragment.uiState().tabs.filter {
            it.id != 9
        }

        // Each handler is remembered with the fragment as key, so recompositions reuse the same
        // instance and a new one is made only when the fragment changes; isTablet below falls back
        // to false when the preference was never written.
        val onTabSelected = remember(fragment) {
            DetailsEventHandler2(fragment, 8)
        }

        val onReplayClicked = remember(fragment) {
            DetailsEventHandler2(fragment, 9)
        }

        val onPlayChannelClicked = remember(fragment) {
            DetailsCallbackHandler(fragment, 1)
        }

        val onRecordClicked = remember(fragment) {
            DetailsEventHandler2(fragment, 10)
        }

        val onRateClicked = remember(fragment) {
            fragment::onRateClicked
        }

        val onUnsubscribeDialogLiked = remember(fragment) {
            DetailsCallbackHandler(fragment, 2)
        }

        val onEpisodeDownload = remember(fragment) {
            fragment::onEpisodeDownload
        }

        val onSeasonDownload = remember(fragment) {
            fragment::onSeasonDownload
        }

        // The tabs row of the details screen: episodes of the seasons, recommendations, details.
        CategoryTabsMobileAntenna(
            tabs = ArrayList(filteredTabs),
            episodes = uiState.value.playable.value.seasons,
            isTablet = PrefsHelper.getPrefs().getBoolean("isTablet", false),
            uiState = uiState,
            playable = uiState.value.playable,
            onSuggestedItemSelected = onTabSelected,
            onEpisodesClick = onReplayClicked,
            onSubscribeOrUpgradeClicked = onUnsubscribeDialogLiked,
            onEpisodeDownloadClicked = onEpisodeDownload,
            onDownloadSeasonClicked = onSeasonDownload,
        )
    }
}
