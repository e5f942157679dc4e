package com.lorlerex.api.repositoriesimpl

import kotlinx.coroutines.CoroutineScope

/**
 * Builds a coroutine-scope block that only calls getAllChannels on the repository.
 */
internal fun HomeRepositoryImpl.updateProgramsFromCacheChannelsScope(): suspend CoroutineScope.() -> Unit = { getAllChannels() }
