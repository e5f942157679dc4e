package com.lorlerex.player

import com.lorlerex.common.data.models.ui.ErrorTypeUI
import com.lorlerex.common.ui.composables.appdialog.DialogInputItem

// Retries playback of every locked slot with the entered PIN; slots that unlock are cleared afterwards.
internal suspend fun unlockLockedChannels(
    playerFragment: PlayerFragment,
    textField: DialogInputItem,
    onSuccess: () -> Unit
) {
    val multiviewFragment = playerFragment.parentFragment as MultiviewFragment
    val unlockedSlots = ArrayList<Pair<Int, Any?>>()
    // Only slots whose recorded error is Locked are retried; other slots stay.
    val lockedSlots = multiviewFragment.playerSlots.filter { it.second is ErrorTypeUI.Locked }
    for (pair in lockedSlots) {
        val viewModel = playerFragment.viewModel
        val channelId = multiviewFragment.selectedChannels[pair.first]
        val index = pair.first
        val value = textField.text.value
        // Success records the slot, clears the PIN field and notifies the caller.
        val onUnlocked = {
            unlockedSlots.add(pair)
            textField.text.value = ""
            onSuccess()
        }
        viewModel.startPlayback(channelId, null, index, value, onUnlocked, ParentalPinErrorHandler(playerFragment))
    }
    for (pair in unlockedSlots) {
        multiviewFragment.playerSlots.remove(pair)
        // The unlocked slot's overlays go, as for any slot that starts playing.
        multiviewFragment.hidePlayerOverlays(pair.first.toString())
    }
}
