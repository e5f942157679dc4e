/*
 * Appends to the UI playable list every channel from the UI channel list that also appears among
 * the repository's favorite channels, keeping the order of the channel list.
 */
package com.lorlerex.player.view

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

import com.lorlerex.api.repositoriesimpl.ChannelRepositoryImpl
import com.lorlerex.common.data.dao.ChannelQueryCallable
import com.lorlerex.common.data.models.ChannelAndProperties

internal class LoadFavoriteChannelsTask(
    private val viewModel: PlayerViewModel
) {
    suspend operator fun invoke() {
        try {
            // Channels joined with their dynamic properties, favorites only
            val favorites = viewModel.channelRepository.getFavoriteChannels()
            // A set gives fast membership tests; matches depend on the equality of the converted
            // channel type.
            val tempList = favorites.map { it.toChannel() }.toSet()
            viewModel.uiState.value.playableList.addAll(viewModel.uiState.value.channelsList.filter { channel ->
                channel in tempList
            })
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }
}
