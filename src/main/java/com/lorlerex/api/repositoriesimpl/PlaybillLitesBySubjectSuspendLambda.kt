/*
 * Wraps one query-by-subject playbill request; invoke sends it through the repository's
 * cytaApi.queryPlaybillBySubject and returns whatever that call yields.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.common.data.models.requests.QueryPlaybillBySubjectRequest

internal class PlaybillLitesBySubjectSuspendLambda(private val repository: DetailsRepositoryImpl, private val playbillBySubjectRequest: QueryPlaybillBySubjectRequest) {
    suspend fun invoke(): Any {
        return repository.cytaApi.queryPlaybillBySubject(playbillBySubjectRequest)
    }
}
