package com.lorlerex.player.view

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil

import com.lorlerex.api.repositoriesimpl.ChannelRepositoryImpl
import com.lorlerex.common.data.dao.ChannelDaoImpl
import com.lorlerex.common.data.dao.ChannelQueryCallable
import com.lorlerex.common.data.models.ChannelAndProperties

internal class LoadFavoriteChannelsTask(
    private val viewModel: PlayerViewModel
) {
    suspend operator fun invoke() {
        try {
            val channelDao = (viewModel.channelRepository as ChannelRepositoryImpl).channelDao as ChannelDaoImpl
            // Channels joined with their dynamic properties, favorites only
            val query = RoomSQLiteQuery.acquire(
                "SELECT * FROM channels INNER JOIN channelDynamicProperties ON channels.id = channelDynamicProperties.channelId WHERE channelDynamicProperties.isFavorite = 1",
                0
            )
            // Room uses this signal to cancel the query if the calling coroutine is cancelled.
            val signal = DBUtil.createCancellationSignal()
            // The false argument runs the query outside a transaction.
            val favorites = CoroutinesRoom.execute(
                channelDao.database,
                false,
                signal,
                ChannelQueryCallable(channelDao, query, 4)
            ) as List<ChannelAndProperties>
            // A set gives quick lookups in the filter below; duplicates collapse.
            val tempList = favorites.map { it.toChannel() }.toSet()
            // Appends matches in channelsList order; nothing clears playableList first, so
            // repeated runs add entries again.
            viewModel.uiState.value.playableList.addAll(viewModel.uiState.value.channelsList.filter { channel ->
                channel?.channel in tempList
            })
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }
}
