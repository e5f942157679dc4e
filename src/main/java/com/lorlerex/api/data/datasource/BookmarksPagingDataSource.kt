/*
 * Loads the user's bookmarks page by page for the Paging library, using item offsets as keys. Each
 * load queries the given mode, or VOD and PROGRAM together when none is set. It maps each
 * bookmark's VOD or playbill entry to a Playable and attaches its channel when a channel id
 * exists. Any exception is posted to the global error state and returned as a load error.
 */
package com.lorlerex.api.data.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.crash.GlobalState
import com.lorlerex.api.repositoriesimpl.ChannelRepositoryImpl
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.requests.QueryBookmarkRequest
import com.lorlerex.common.repositories.ChannelRepository

class BookmarksPagingDataSource(
    private val cytaApi: CytaApi,
    private val channelRepository: ChannelRepository,
    private val count: Int,
    private val mode: String?
) : PagingSource<Int, Playable>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Playable> {
        return try {
            // With a null mode, the mapping below uses the VOD entry when present and the playbill
            // entry otherwise.
            val modes: List<String> = mode?.let { listOf(mode) } ?: listOf("VOD", "PROGRAM")
            // The first load has no key and starts at offset 0.
            val offset = params.key ?: 0
            val request = QueryBookmarkRequest(
                modes,
                count = count,
                offset = offset
            )
            val response = safeApiCall(true) {
                cytaApi.queryBookmark(request)
            }

            // VOD type 3 entries are left out of the bookmark list
            val bookmarks = response.bookmarks?.filterNot { it.VOD?.VODType == 3 }
                ?.mapIndexedNotNull { index, bookmark ->
                    if (mode == "VOD" || (mode == null && bookmark.VOD != null)) bookmark.VOD?.toBookmark(index) else bookmark.playbill?.toBookmark(
                        index
                    )
                }
                ?.map {
                    if (it.channelId != null) {
                        it.toPlayable().copy(
                            channel = (channelRepository as ChannelRepositoryImpl).channel(it.channelId!!)
                        )
                    } else {
                        it.toPlayable()
                    }
                } ?: listOf()
            val total = response.total ?: 0
            // No previous key is given; for example, with count 20 and total 45, offset 20 gives
            // next key 40, and offset 40 gives null because 60 is not below 45.
            LoadResult.Page(
                bookmarks,
                null,
                if (offset + count < total) offset + count else null,
            )
        } catch (e: Exception) {
            GlobalState.postError(e)
            LoadResult.Error(e)
        }
    }

    /**
     * The anchor item position is reused directly as the offset to reload from.
     */
    override fun getRefreshKey(state: PagingState<Int, Playable>): Int? {
        return state.anchorPosition
    }
}
