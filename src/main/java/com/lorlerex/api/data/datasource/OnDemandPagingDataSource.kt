/*
 * Loads on-demand titles for one subject page by page, with integer item offsets as paging keys.
 * Each load sends the subject, page size and offset with a fixed rating filter and newest-first
 * sort, then maps the returned VODs to Playable. Failures are posted to GlobalState and returned
 * as LoadResult.Error instead of being thrown.
 */
package com.lorlerex.api.data.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.crash.GlobalState
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.general.VODFilter
import com.lorlerex.common.data.models.requests.QueryVODListBySubjectRequest

class OnDemandPagingDataSource(
    private val service: CytaApi,
    private val count: Int,
    private val subjectId: String
) : PagingSource<Int, Playable>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Playable> {
        return try {
            // The first load has no key, so it starts at offset 0.
            val currentKey = params.key ?: 0
            val filter = VODFilter(ratingID = "3")
            val requestFilms = QueryVODListBySubjectRequest(
                subjectID = subjectId,
                count = count,
                offset = currentKey,
                sortType = "STARTTIME:DESC",
                VODFilter = filter
            )
            val result = safeApiCall(showLoading = true) {
                service.queryWaterfallData(requestFilms)
            }

            // Example: count 20, offset 40, total 70 gives nextKey 60; at offset 60, 80 is not
            // below 70, so paging stops.
            LoadResult.Page(
                data = result.VODs?.map { it.toPlayable() } ?: emptyList(),
                prevKey = null,
                nextKey = if (currentKey + count < result.total) currentKey + count else null
            )
        } catch (e: Exception) {
            GlobalState.postError(e)
            LoadResult.Error(e)
        }
    }

    /**
     * Every refresh restarts from offset 0, whatever the scroll position.
     */
    override fun getRefreshKey(state: PagingState<Int, Playable>): Int? {
        return 0
    }
}
