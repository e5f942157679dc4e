/*
 * Subscribes a dispatching callback to the channel list LiveData for the lifetime of the given
 * owner. When the helper is constructed, it launches in the owner's lifecycle scope and registers
 * an ObserverAdapter of kind 0 around a DispatchingFunction bound to this helper.
 */
package com.lorlerex.player.zapping

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.dispatch2.DispatchingFunction
import com.lorlerex.api.repositoriesimpl.ChannelRepositoryImpl
import com.lorlerex.common.data.models.ui.SimpleChannelWithNowProgramsUI
import com.lorlerex.common.data.models.ChannelAndProperties
import com.lorlerex.player.view.PlayerParentFragment
import helpers.BaseZappingHelper
import kotlinx.coroutines.launch

class PlaybillZappingHelper(
    videoRepository: com.lorlerex.common.repositories.VideoRepository,
    private val channelRepository: com.lorlerex.common.repositories.ChannelRepository,
    playbillListRepository: com.lorlerex.common.repositories.PlaybillListRepository,
    private val lifecycleOwner: LifecycleOwner,
    fragment: PlayerParentFragment
) : BaseZappingHelper(5) {

    init {
        // The lifecycle scope runs on the main thread, where LiveData.observe must be called. The
        // work is cancelled once the owner is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            val liveData: LiveData<List<ChannelAndProperties>> =
                (channelRepository as ChannelRepositoryImpl).channelsLiveData as LiveData<List<ChannelAndProperties>>
            // With the owner bound, updates arrive only while the owner is at least started, and
            // the observer is removed when the owner is destroyed.
            liveData.observe(
                lifecycleOwner,
                ObserverAdapter(
                    DispatchingFunction(this@PlaybillZappingHelper, 16),
                    0
                )
            )
        }
    }
}
