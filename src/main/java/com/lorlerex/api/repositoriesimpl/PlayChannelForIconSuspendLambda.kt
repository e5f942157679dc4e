/*
 * Wraps one play-channel request; invoke sends it through the repository's cytaApi.playChannel and
 * returns that call's result.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.PlayChannelRequest

internal class PlayChannelForIconSuspendLambda(private val repository: DetailsRepositoryImpl, private val playChannelRequest: PlayChannelRequest) {
    suspend fun invoke(): Any {
        return repository.cytaApi.playChannel(playChannelRequest)
    }
}
