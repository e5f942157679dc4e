/*
 * Refreshes channel information through the channel repository; any exception, including a failed
 * cast, is only printed.
 */
package com.lorlerex.details.view

import com.lorlerex.api.repositoriesimpl.ChannelRepositoryImpl

internal suspend fun DetailsViewModel.updateChannelsInfo() {
    try {
        (channelRepository as ChannelRepositoryImpl).updateChannelsInfo()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
