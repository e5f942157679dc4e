/*
 * Resolves the playable for a channel id, then navigates from a multiview slot to the details
 * destination, popping the back stack up to it inclusively.
 */
package com.lorlerex.player

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.lorlerex.common.extensions.navigateWithPopUpToInclusive
import com.lorlerex.common.ui.PageNavDirections
import cy.com.cyta.cytavisiongo.R

internal suspend fun onDoubleTap(playerFragment: PlayerFragment, id: String) {
    // Suspends until the channel info is resolved, so navigation always carries it.
    val playable = playerFragment.viewModel.getCurrentPlayingChannelInfo(id).await()
    val navController = playerFragment.findNavController()
    // Throws if the parent is null or is not a MultiviewFragment.
    val multiviewFragment = playerFragment.parentFragment as MultiviewFragment
    val bundle = Bundle()
    bundle.putBoolean("fromMultiview", true)
    bundle.putParcelable("playable", playable)
    bundle.putString("parentalPin", multiviewFragment.lastPlayerId)
    navController.navigateWithPopUpToInclusive(R.id.detailsFragment, PageNavDirections(playerFragment, playable))
}
