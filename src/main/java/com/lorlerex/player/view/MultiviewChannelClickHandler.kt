/*
 * Forwards a clicked multiview channel, possibly null, to handleChannelClick inside a
 * lifecycle-scoped coroutine, because that function suspends.
 */
package com.lorlerex.player.view

import androidx.lifecycle.lifecycleScope
import com.lorlerex.common.data.models.Playable
import kotlinx.coroutines.launch

class MultiviewChannelClickHandler(private val fragment: PlayerParentFragment) : (Playable?) -> Unit {
    override fun invoke(playable: Playable?) {
        fragment.lifecycleScope.launch {
            fragment.handleChannelClick(playable)
        }
    }
}
