/*
 * Builds a coroutine-scope block that starts one async subject query for each ID in subjectsIds.
 * Each Deferred is appended to getSubjectResponses in the same order as the IDs.
 */
package com.lorlerex.api.repositoriesimpl

import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.models.general.VODFilter
import com.lorlerex.common.data.models.requests.QueryVODListBySubjectRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal fun HomeRepositoryImpl.kidsContentScope(
    subjectsIds: List<String>,
    getSubjectResponses: MutableList<Deferred<ApiResult<*>>>
): suspend CoroutineScope.() -> Unit = {
    subjectsIds.forEach {
        // Appending happens as each async is started, so the list grows while the block runs, and
        // an empty subjectsIds adds nothing.
        getSubjectResponses.add(this.async {
            val filter = VODFilter(subjecttype = "3")
            // The positional arguments are the current subject ID, then 50, then 0, then a
            // start-time descending sort, then the subject-type filter built above.
            val request = QueryVODListBySubjectRequest(
                it,
                50,
                0,
                "STARTTIME:DESC",
                filter
            )
            // Unlike the guest batch query, this call passes showLoading as false.
            safeApiCall(showLoading = false) { cytaApi.queryVodCategorySimpleData(request) }
        })
    }
}
