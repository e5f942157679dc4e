package com.lorlerex.player.view

import androidx.lifecycle.lifecycleScope
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.exoplayer.ExoPlayerHolder
import com.lorlerex.player.view.composables.mobile.ControlOption
import com.lorlerex.player.view.composables.mobile.OptionType
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext

// What the player's Compose screens call on the fragment; each names the action class that does it.

/** The PIN dialog was dismissed: it closes and the channel waiting for the PIN is dropped. */
fun PlayerParentFragment.handleDialogDismissal() {
    SettingsActionCallback(this, 4)()
}


/** Keeps position and duration of the playing stream in uiState while the controls are shown. */
suspend fun PlayerParentFragment.collectPlayerState() {
    while (coroutineContext.isActive) {
        if (playerFragment.view != null && playerFragment.videoPlayer.isPlaybackActive()) {
            uiState.position.longValue = playerFragment.getCurrentPosition()
            uiState.duration.longValue = playerFragment.videoPlayer.getDuration()
            uiState.player.value = playerFragment.videoPlayer
        }
        delay(1000L)
    }
}

fun PlayerParentFragment.playerControlsClickHandler(option: ControlOption) {
    ControlOptionClickHandler(this)(option)
}

fun PlayerParentFragment.settingsOptionClickHandler(option: OptionType, track: ExoPlayerHolder) {
    OpenSettingsTrackSelected(this)(option, track)
}

fun PlayerParentFragment.onSkipAdClicked() {
    ClearAdStateAction(this)()
}

/** No intro marks come with the stream, so skipping the intro seeks one step forward. */
fun PlayerParentFragment.onSkipIntroClicked() {
    uiState.isSkipIntroAvailable.value = false
    seekInPlayback(true)
}

/** Plays the next episode now and closes the next-episode pop-up. */
fun PlayerParentFragment.playNext() {
    SettingsActionCallback(this, 8)()
}

/** Cancels the next-episode countdown; the current item plays to its end. */
fun PlayerParentFragment.stopTimer() {
    SettingsActionCallback(this, 9)()
}

fun PlayerParentFragment.closeSettings() = hideOptionsPanel()

fun PlayerParentFragment.onUnlockButtonClicked() {
    SettingsActionCallback(this, 6)()
}

/** Switching between the all-channels and favourites tabs starts the multiview choice afresh. */
fun PlayerParentFragment.onTabChanged() {
    SettingsActionCallback(this, 7)()
}

fun PlayerParentFragment.onMultiviewButtonClicked() {
    MultiviewNavigateAction(this)()
}

fun PlayerParentFragment.onMultiviewCheckedChannelChange(playable: Playable, checked: Boolean) {
    MultiviewSelectionAction(this)(checked, playable)
}

/** Adds the playing channel to the favourites, or takes it out. */
fun PlayerParentFragment.onFavoriteIconClicked() {
    val channelId = currentPlayable?.let { it.channelId ?: it.channel?.id } ?: return
    val favorite = !uiState.isFavorite.value
    lifecycleScope.launch {
        viewModel.channelRepository.updateFavoriteChannels(mutableListOf(channelId), favorite)
        uiState.isFavorite.value = favorite
    }
}
