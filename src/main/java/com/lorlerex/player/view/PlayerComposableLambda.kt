/*
 * Renders one of five player overlays in Compose, chosen by an integer kind set at construction.
 * Each screen reads state from the fragment or its view model and sends every user action back to
 * fragment handlers, so this class keeps no state of its own. The controls screen also starts
 * player-state collection when it enters composition and shows the system bars again when it
 * leaves.
 */
package com.lorlerex.player.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.lorlerex.player.view.composables.UnlockType
import com.lorlerex.player.view.composables.ProvideDialog
import com.lorlerex.player.view.composables.LockedScreenUi
import com.lorlerex.player.view.composables.NextEpisodeScreen
import com.lorlerex.player.view.composables.mobile.playerInfoAndControlsScreen
import com.lorlerex.player.view.composables.mobile.playerSettingsScreen

class PlayerComposableLambda(
    private val fragment: PlayerParentFragment,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        // The value 0 gives the PIN dialog, 1 the controls, 2 settings and 3 the lock screen; any
        // other value, such as 4 or -1, gives the next-episode pop-up.
        when (this.kind) {
            0 -> initializeDialogUi()
            1 -> initializePlayerInfoAndControlsUi()
            2 -> openSettings()
            3 -> initializeLockedScreenUi()
            else -> initializeNextEpisodeScreenPopUpUi()
        }
    }

    @Composable
    private fun initializeDialogUi() {
        // The dialog observes the view model's state flow, but typed PIN text is written into the
        // fragment's own uiState.dialogPin. Confirmation runs in the fragment's lifecycleScope, so
        // it follows the fragment's lifecycle rather than this composition.
        ProvideDialog(
            uiState = this.fragment.viewModel.uiState,
            onDismiss = { this.fragment.handleDialogDismissal() },
            onInput = { this.fragment.uiState.dialogPin.value = it },
            onConfirmation = { fragment.lifecycleScope.launch { fragment.handleDialogConfirmation(null, null) } }
        )
    }

    @Composable
    private fun initializePlayerInfoAndControlsUi() {
        fun supportsStartOver(): Boolean {
            return this.fragment.uiState.playable.value?.supportsStartOver
                ?: false
        }

        // This is false when there is no playable or its start-over flag is null; when it is true,
        // the controls stay hidden until the position passes 0.
        val state = supportsStartOver()
        run {
            // Keyed on Unit, so collection starts once when this screen enters composition and
            // does not restart on recomposition.
            LaunchedEffect(Unit) {
                fragment.collectPlayerState()
            }
        }
        // Controls are shown once playback has a position, or right away when start-over is not supported.
        if ((fragment.uiState.position.value > 0L) || !state) {
            playerInfoAndControlsScreen(
                state = fragment.viewModel.uiState.collectAsState(),
                onControlClick = {
                    fragment.playerControlsClickHandler(it)
                },
                onSettings = { option, track ->
                    fragment.settingsOptionClickHandler(option, track)
                },
                onSkipAd = {
                    fragment.onSkipAdClicked()
                },
                onSkipIntro = {
                    fragment.onSkipIntroClicked()
                },
                onNextEpisode = {
                    fragment.playNext()
                }
            )
        }
        // When this screen leaves composition, the returned PlayerDisposableEffect shows the
        // system bars again.
        DisposableEffect(Unit) {
            PlayerDisposableEffect(
                fragment = fragment,
            )
        }
    }

    @Composable
    private fun openSettings() {
        playerSettingsScreen(
            null,
            state = fragment.viewModel.uiState.collectAsState(),
            onOptionClick = { option, track ->
                fragment.settingsOptionClickHandler(option, track)
            },
            onClose = {
                fragment.closeSettings()
            }
        )
    }

    @Composable
    private fun initializeLockedScreenUi() {
        // The lock flag is read on each composition, and the unlock type passed here is always a
        // tap.
        LockedScreenUi(
            onClick = { fragment.onUnlockButtonClicked() },
            this.fragment.uiState.isLocked.value,
            UnlockType.TAP,
        )
    }

    @Composable
    private fun initializeNextEpisodeScreenPopUpUi() {
        NextEpisodeScreen(
            uiState = fragment.viewModel.uiState.collectAsState(),
            playNextProgram = { fragment.playNext() },
            onClickOutSide = { fragment.stopTimer() }
        )
    }

}
