package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.responses.QueryAllChannelDynamicPropertiesResponse
import kotlinx.coroutines.CoroutineScope
import preferences.PreferencesStore

class DownloadPropertiesBlock(
    private val repository: ChannelRepositoryImpl,
    private val response: QueryAllChannelDynamicPropertiesResponse,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val dbPhysicalIds = repository.channelDao.getPhysicalIds()

        // Each entry keeps the first of its physical channel IDs found in the database, or null
        // when none match.
        val result =
            response.channelDynamaicProp?.map { dyn ->
                val resPhyId =
                    dyn.physicalChannelsDynamicProperties.map { it.ID }
                        .firstOrNull { it in dbPhysicalIds }
                dyn.toChannelDynamicPropertiesItem(resPhyId)
            } ?: emptyList()

        repository.channelDao.insertDynamicProperties(result)

        // Versions are saved only after the insert returns, so a failed insert leaves them
        // unchanged.
        PreferencesStore.saveString("cachedSubscribeVersion", response.version)
        PreferencesStore.saveString("latestSubscribeVersion", response.version)

        // Favorites are fetched separately once the properties are stored.
        repository.downloadFavorites()
    }
}
