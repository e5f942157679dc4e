/*
 * Moves playback to the series' next episode, or, when there is none, shows a notice and deletes
 * the series bookmarks.
 */
package com.lorlerex.player.view

import com.lorlerex.api.repositoriesimpl.PlaybackController
import com.lorlerex.common.extensions.isHuaweiModel

private suspend fun playNextEpisodeInternal(fragment: PlayerParentFragment){
    try {
        fragment.hideOverlays()
        (fragment.viewModel.videoRepository as PlaybackController).getNextEpisode()?.let { targetEpisode ->
            if (isHuaweiModel()) {
                (fragment.viewModel.videoRepository as PlaybackController).currentPlayable = targetEpisode
            }else{
                // On non-Huawei models the episode goes onto the fragment's playable, skipped if
                // that is null.
                fragment.currentPlayable?.targetEpisode = targetEpisode
            }
            fragment.playVod(fragment.currentPlayable, targetEpisode)
        } ?: run {
            fragment.showNoAvailableEpisodeMessage()
            (fragment.viewModel.videoRepository as PlaybackController).deleteSeriesBookmarks()
        }
    }catch (ex : Exception) {
        // Any exception, failed casts included, is only printed.
        ex.printStackTrace()
    }
}
