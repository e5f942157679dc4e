/*
 * A predicate that is true only when the channel repository holds a channel with this id whose
 * isFavorite equals true rather than null.
 */
package com.lorlerex.player.view

import com.lorlerex.api.repositoriesimpl.ChannelRepositoryImpl

internal class PlayerViewModelUiStateFavorites(private val viewModel: PlayerViewModel) : (String?) -> Boolean {
  override fun invoke(id: String?): Boolean = (viewModel.channelRepository as ChannelRepositoryImpl).channels.any { it.id == id && it.isFavorite == true }
}
