/*
 * Opens the player destination from a coroutine in the fragment's lifecycleScope, so the
 * navigation is dropped if that scope has been cancelled.
 */
package com.lorlerex.downloads.view

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import cy.com.cyta.cytavisiongo.R

class PlayVideoHandler(private val receiver: MyDownloadsWaterfallFragment) : () -> Unit {
    override fun invoke() {
        receiver.lifecycleScope.launch { receiver.findNavController().navigate(R.id.playerParentFragment) }
    }

}
