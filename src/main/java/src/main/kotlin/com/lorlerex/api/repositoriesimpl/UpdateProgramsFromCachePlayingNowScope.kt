package com.lorlerex.api.repositoriesimpl

import kotlinx.coroutines.CoroutineScope

/**
 * Builds a coroutine-scope block that only calls getPlayingNow on the repository.
 */
internal fun HomeRepositoryImpl.updateProgramsFromCachePlayingNowScope(): suspend CoroutineScope.() -> Unit = { getPlayingNow() }
