/*
 * Resolves what is currently airing on one channel and returns it as a nullable Playable.
 */
package com.lorlerex.player.view

import com.lorlerex.api.repositoriesimpl.PlaybillListRepositoryImpl
import com.lorlerex.common.data.models.Playable

internal class ChannelPlayableLoader(
    private val viewModel: PlayerViewModel,
    private val channelId: String
) {
    suspend operator fun invoke(): Playable? {
        // The cast throws ClassCastException unless the repository is a
        // PlaybillListRepositoryImpl.
        return (viewModel.playbillListRepository as PlaybillListRepositoryImpl).getCurrentPlaybillOfChannel(channelId = channelId)
    }
}
