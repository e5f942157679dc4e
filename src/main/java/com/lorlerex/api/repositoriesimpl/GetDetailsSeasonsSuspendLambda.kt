/*
 * Starts one async details request per season id in the given scope and appends each Deferred, in
 * id order, to the caller's list for later awaiting.
 */
package com.lorlerex.api.repositoriesimpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal class GetDetailsSeasonsSuspendLambda(private val repository: DetailsRepositoryImpl, private val seasonIds: List<String>?, private val seasonsDetailsRequests: MutableList<Deferred<Any>>) {
    fun invoke(scope: CoroutineScope): Any? {
        // Null ids start nothing and yield null; otherwise invoke yields Unit from forEach.
        if (this.seasonIds == null) return null
        // Starts one details request per season without waiting for it.
        return this.seasonIds.forEach { seasonId ->
            this.seasonsDetailsRequests.add(scope.async {
                repository.cytaApi.getVodDetails(repository.createVodDetailRequest(seasonId))
            })
        }
    }
}
