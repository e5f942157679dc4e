package com.lorlerex.api.repositoriesimpl

/** Preference keys of the channel repository: the EPG range asked for last. */
object ChannelRepositoryContract {
    const val ChannelsEpgFetchStartTime = "channelsEpgFetchStartTime"
    const val ChannelsEpgFetchEndTime = "channelsEpgFetchEndTime"
}
