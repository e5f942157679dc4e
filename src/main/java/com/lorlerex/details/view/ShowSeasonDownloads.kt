/*
 * Callback that, when GlobalState.userId is non-empty, passes the selected season's episodes to
 * executeDownload in one call.
 */
package com.lorlerex.details.view

import app.crash.GlobalState


/**
 * Downloads every episode of the currently selected season.
 */
class ShowSeasonDownloads(private val fragment: DetailsFragment) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext()
        if (GlobalState.userId.isNullOrEmpty()) {
            GlobalState.setDialogFlag(true)
        } else {
            // Null seasons, a null season or null or empty episodes end here without any download.
            val seasonIndex = fragment.uiState().selectedSeasonIndex.value
            val season = fragment.uiState().playable.value.seasons?.get(seasonIndex)
            if (season != null) {
                val episodes = season.episodes
                if (!episodes.isNullOrEmpty()) {
                    fragment.executeDownload(episodes)
                }
            }
        }
    }
}
