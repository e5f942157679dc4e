/*
 * Stores the channel dynamic properties from a response, linking each entry to a physical channel
 * id already held in the local channel table, then saves the response version and starts the
 * favorites download. Matching reads the local channels first, so entries only get an id when
 * those channels are already stored.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.responses.QueryAllChannelDynamicPropertiesResponse
import kotlinx.coroutines.CoroutineScope
import app.prefs.PrefsHelper

class DownloadPropertiesBlock(
    private val repository: ChannelRepositoryImpl,
    private val response: QueryAllChannelDynamicPropertiesResponse,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Channels with no physical id are dropped by mapNotNull, so they can never be matched.
        val dbPhysicalIds = repository.channelDao.getAllChannels().mapNotNull { it.channel.ottPhysicalChannelId }

        val result =
            response.channelDynamaicProp?.map { dyn ->
                val resPhyId =
                    dyn.physicalChannelsDynamicProperties.map { it.ID }
                        .firstOrNull { it in dbPhysicalIds }
                dyn.toChannelDynamicPropertiesItem(resPhyId)
            } ?: emptyList()

        repository.channelDao.insertChannelProperties(result)

        PrefsHelper.saveString("cachedSubscribeVersion", response.version)
        PrefsHelper.saveString("latestSubscribeVersion", response.version)

        // Favorites are fetched separately once the properties are stored.
        repository.downloadFavorites()
    }
}
