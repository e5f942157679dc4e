package com.lorlerex.live.view

import android.os.Bundle
import androidx.fragment.app.clearFragmentResult
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.Playable
import cy.com.cyta.cytavisiongo.R

/** Fragment callbacks: kind 0 restores the saved index on a [LiveTvFragment], kinds 1 and 2 play a
 *  channel, any other kind reloads the channels of a [LiveFragment] after a language change. */
class LiveFragmentCallback(
    private val target: BaseFragment,
    private val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // p2 must be a Bundle here.
                val resultBundle = p2 as Bundle
                val index = resultBundle.getInt("savedIndex")
                val liveViewModel = (target as LiveTvFragment).liveViewModel
                liveViewModel.state.value.selectedPlayableIndex.value = index
                // Clearing the result keeps the same saved index from being delivered again.
                target.clearFragmentResult("savedIndex")
            }
            1 -> {
                // p1 may be null, and a null index selects position 0.
                val playable = p1 as Playable?
                val index = p2 as Int? ?: 0
                val fragment = target as LiveTvFragment
                // The index is stored in the shared state before openPlayable runs.
                fragment.liveViewModel.state.value.selectedPlayableIndex.value = index
                LiveTvFragment.openPlayable(playable ?: return, fragment)
            }
            2 -> {
                // The mobile list hands over the row's channel and the programme it shows.
                val playable = p2 as Playable?
                val fragment = target as LiveTvFragment
                fragment.liveViewModel.state.value.selectedPlayableIndex.value = fragment.liveViewModel.state.value.channelsList.indexOf(p1)
                LiveTvFragment.openPlayable(playable ?: return, fragment)
            }
            else -> {
                val bundle = p2 as Bundle
                // A missing flag reads as false, so nothing is reloaded.
                if (bundle.getBoolean("checkForLanguageChange")) {
                    val fragment = target as LiveFragment
                    val vm = fragment.liveViewModel
                    // Header names come from resources, so they follow the current language.
                    val headers = fragment.resources.getStringArray(R.array.live_tv_header_names).toList()
                    vm.fetchChannels(headers)
                    // Cleared under "changeLanguage", a different key from the flag read above.
                    fragment.clearFragmentResult("changeLanguage")
                }
            }
        }
    }
}
