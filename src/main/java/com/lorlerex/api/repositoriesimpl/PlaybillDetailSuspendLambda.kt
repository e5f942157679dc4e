/*
 * Wraps one playbill detail request; invoke passes it to the repository's
 * cytaApi.getPlaybillDetailRequest and returns that result.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.GetPlaybillDetailRequest

internal class PlaybillDetailSuspendLambda(private val repository: DetailsRepositoryImpl, private val request: GetPlaybillDetailRequest) {
    suspend fun invoke(): Any {
        return repository.cytaApi.getPlaybillDetailRequest(request)
    }
}
