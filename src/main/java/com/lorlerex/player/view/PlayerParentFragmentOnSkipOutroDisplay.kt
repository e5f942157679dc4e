/*
 * Hides the controls when the outro starts, then either reports that no next episode exists or
 * fills uiState with the next episode and a countdown and shows its pop-up; the isHuaweiBrand and
 * isHuaweiManufacturer checks can also reveal the skip-outro button.
 */
package com.lorlerex.player.view

import android.view.View
import com.lorlerex.api.repositoriesimpl.PlaybackController
import com.lorlerex.common.extensions.isHuaweiBrand
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.extensions.isHuaweiModel
import cy.com.cyta.cytavisiongo.databinding.FragmentPlayerBinding

suspend fun PlayerParentFragment.onSkipOutroDisplay(viewBinding: FragmentPlayerBinding) {
    val nextEpisode = (viewModel.videoRepository as PlaybackController).getNextEpisode()

    // The no-episode message is skipped when isHuaweiModel is true, so those devices reach the
    // else branch even with a null episode.
    if (nextEpisode == null && !isHuaweiModel()) {
        hideControls()
        showNoAvailableEpisodeMessage()
    } else {
        hideControls()
        // The pop-up offers the next episode with its countdown (ResetNextEpisodePopUp undoes this).
        if (nextEpisode != null) {
            uiState.nextEpisode.value = nextEpisode
            uiState.remainingTime.intValue = uiState.autoPlayDuration
            uiState.isPopUpVisible.value = true
            viewBinding.nextEpisodeContainer.visibility = View.VISIBLE
        }
        if (isHuaweiBrand()) {
            // The gap is divided by 1,000 and truncated, so a gap of 95,500 gives 95.
            val remainingSeconds = ((playerFragment.videoPlayer.getDuration() - playerFragment.getCurrentPosition()) / 1_000).toInt()

            // Runs only while no playable is pending and fullscreen is off; the pending value it
            // stores, possibly null, is the next episode.
            if (uiState.pendingPlayable.value == null) {
                if (!isFullscreenEnabled()) {
                    binding!!.skipOutroButton.visibility = View.VISIBLE
                    uiState.pendingPlayable.value = nextEpisode
                    uiState.lastPositionSeconds.intValue = remainingSeconds
                    uiState.showOutro.value = true
                    binding!!.skipOutroButton.visibility = View.VISIBLE
                }
            }
        }

        if (isHuaweiManufacturer()) {
            if (uiState.pendingPlayable.value == null) {
                if (!isFullscreenEnabled()) {
                    uiState.showOutro.value = true
                    viewBinding.skipOutroButton.visibility = View.VISIBLE
                }
            }
        }
    }
}
