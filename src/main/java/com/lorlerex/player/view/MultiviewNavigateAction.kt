/*
 * Collects channel ids from the checked multiview items, marks multiview as active in preferences,
 * then navigates to the player with those ids.
 */
package com.lorlerex.player.view

import androidx.navigation.fragment.findNavController
import app.prefs.PrefsHelper
import com.lorlerex.common.data.models.Playable

class MultiviewNavigateAction(private val fragment: PlayerParentFragment) : () -> Unit {
    override fun invoke() {
        // Each item uses channelId, falling back to its channel's id; items with neither are
        // dropped.
        val listOfChannelIds = fragment.uiState.listOfCheckedItems.mapNotNull { item ->
            val playable = item as Playable?
            playable?.channelId ?: playable?.channel?.id
        }
        PrefsHelper.saveBoolean("isInMultiview", true)
        fragment.findNavController().navigate(
            PlayerNavDirections(ArrayList<String?>(listOfChannelIds))
        )
    }
}
