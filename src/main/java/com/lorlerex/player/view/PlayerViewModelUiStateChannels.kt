/*
 * A predicate telling whether the concrete channel repository holds a channel with the given id.
 */
package com.lorlerex.player.view

import com.lorlerex.api.repositoriesimpl.ChannelRepositoryImpl

internal class PlayerViewModelUiStateChannels(private val viewModel: PlayerViewModel) : (String?) -> Boolean {
  override fun invoke(id: String?): Boolean = (viewModel.channelRepository as ChannelRepositoryImpl).channels.any { it.id == id }
}
