/*
 * Wraps one playbill list query; invoke passes it to the repository's cytaApi.queryPlaybillList
 * and returns that call's result.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.QueryPlaybillListRequest

internal class PlaybillLitesListSuspendLambda(private val repository: DetailsRepositoryImpl, private val playbillListRequest: QueryPlaybillListRequest) {
    suspend fun invoke(): Any {
        return repository.cytaApi.queryPlaybillList(playbillListRequest)
    }
}
