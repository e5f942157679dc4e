/*
 * invoke builds a detail request from seasonId with the repository, then sends it through
 * cytaApi.getVodDetails.
 */
package com.lorlerex.api.repositoriesimpl

internal class GetDetailsSeasonVodSuspendLambda(private val repository: DetailsRepositoryImpl, private val seasonId: String) {
    suspend fun invoke(): Any {
        return repository.cytaApi.getVodDetails(repository.createVodDetailRequest(seasonId))
    }
}
