/*
 * Pages the user's favorite VOD items for the Paging library, using the key as an item offset that
 * grows by count. Each load queries favorites sorted by newest favorite first and maps their VOD
 * entries to Playable.
 */
package com.lorlerex.api.data.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.crash.GlobalState
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.requests.QueryFavoriteRequest
import com.lorlerex.common.data.models.responses.QueryFavoriteResponse

class MyListPagingDataSource(
    private val cytaApi: CytaApi,
    private val count: Int
) : PagingSource<Int, Playable>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Playable> {
        return try {
            val nextPageNumber = params.key ?: 0

            val queryRequest = QueryFavoriteRequest(
                catalogID = "-1",
                contentTypes = listOf("VOD"),
                offset = nextPageNumber,
                count = count,
                sortType = "FAVO_TIME:DESC"
            )
            val response = safeApiCall(true) { cytaApi.queryFavorite(queryRequest) } as QueryFavoriteResponse

            // Favorites without a VOD entry are dropped, and a null list gives an empty page.
            val items = response.favorites?.mapNotNull {
                it.VOD
            }?.map {
                it.toPlayable()
            }


            // With count 20 and total 45, the offsets go 0, 20, 40, and then 60 is not below 45,
            // so paging stops.
            LoadResult.Page(
                data = items ?: emptyList(),
                prevKey = null,
                nextKey = if (nextPageNumber + count < (response.total
                        ?: 0)
                ) nextPageNumber + count else null
            )
        } catch (e: Exception) {
            // The error is posted globally and also returned, so the pager can show a retry.
            GlobalState.postError(e)
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Playable>): Int? {
        // The anchor item position is reused as the refresh offset, so the refresh starts at that
        // item.
        return state.anchorPosition
    }
}
