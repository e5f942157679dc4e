/*
 * Wraps the series-level VOD detail request; invoke sends it through the repository's
 * cytaApi.getVodDetails and returns the result.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.GetVODDetailRequest

internal class GetDetailsSeriesDetailsSuspendLambda(private val repository: DetailsRepositoryImpl, private val seriesRequest: GetVODDetailRequest) {
    suspend fun invoke(): Any {
        return repository.cytaApi.getVodDetails(seriesRequest)
    }
}
