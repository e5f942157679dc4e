/*
 * Syncs the server's bookmark list into the local bookmarks table and gives callers access to that
 * table. fetchAndSaveBookmarks requests the first page of VOD and PROGRAM bookmarks and fetches
 * details for the bookmarked VODs in batches. It then merges those details into each bookmark
 * record and replaces the whole table in one DAO call. The remaining methods read or edit the
 * table directly through the DAO.
 */
package com.lorlerex.api.repositoriesimpl

import app.prefs.PrefsHelper
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.dao.BookmarksDao
import com.lorlerex.common.data.models.requests.BatchQueryVODListRequest
import com.lorlerex.common.data.models.responses.BatchQueryVODListResponse
import com.lorlerex.common.data.models.requests.QueryBookmarkRequest
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class BookmarksRepositoryImpl(
    private val cytaApi: CytaApi,
    private val bookmarksDao: BookmarksDao
) {
    /**
     * Taken once from the DAO at construction and passed on without change.
     */
    internal val bookmarksFlow = bookmarksDao.all()


    suspend fun fetchAndSaveBookmarks() {
        // Fetch bookmarks
        val request = QueryBookmarkRequest(listOf("VOD", "PROGRAM"), count = 20, offset = 0)
        // Only one page is requested (offset 0, count 20), so bookmarks beyond the first 20 are
        // not synced.
        val fetchBookmarksResponse = safeApiCall(true) { cytaApi.queryBookmark(request) }

        // Fetch vods
        val fetchBookmarkedVods = arrayListOf<Deferred<BatchQueryVODListResponse>>()
        // IDs are sent in groups of at most 50, e.g. 120 IDs give requests of 50, 50 and 20. Each
        // async sits in its own coroutineScope, which returns only after its child finishes, so
        // the requests run one after another.
        fetchBookmarksResponse.bookmarks?.filter { it.bookmarkType == "VOD" }
            ?.mapNotNull { it.VOD }?.map { it.ID }?.chunked(50)?.forEach { ids ->
                coroutineScope {
                    fetchBookmarkedVods.add(async { cytaApi.batchQueryVodList(BatchQueryVODListRequest(ids)) })
                }
            }
        val result = fetchBookmarkedVods.awaitAll()

        // Save vods to database
        val simpleVods = result.flatMap { it.simpleVODList.orEmpty() }.toMutableList()

        // Indexes are assigned after reversing and filtering, so with bookmarks A, B, C, the
        // bookmark C gets index 0. A VOD with VODType 3 is dropped, and a bookmark with neither a
        // VOD nor a playbill yields null and is skipped.
        fetchBookmarksResponse.bookmarks?.reversed()?.filter { it.VOD?.VODType != 3 }?.mapIndexedNotNull { index, bookmark ->
            when {
                bookmark.VOD != null -> {
                    bookmark.VOD?.let { vod ->
                        simpleVods.firstOrNull { vod.ID == it.iD }?.let {
                            // Only these five fields come from the batch result; every other field
                            // keeps the bookmark's own value.
                            val updatedVod = vod.copy(
                                introduce = it.introduce,
                                picture = it.picture,
                                startTime = it.startTime,
                                endTime = it.endTime,
                                produceDate = it.produceDate
                            )
                            // The matched entry is removed so it cannot be merged into a later
                            // bookmark with the same ID.
                            simpleVods.remove(simpleVods.first { vod.ID == it.iD })
                            updatedVod
                        } ?: vod
                    }?.toBookmark(index)
                }

                else -> {
                    bookmark.playbill?.toBookmark(index)
                }
            }
        }.orEmpty().let { bookmarks ->
            PrefsHelper.saveString("cachedBookmarksVersion", fetchBookmarksResponse.version)
            // The response version is cached under cachedBookmarksVersion just before the table is
            // replaced with the new list.
            bookmarksDao.clearBookmarksAndInsertNew(bookmarks)
        }
    }


    /** Removes the bookmark [id] from the local table. */
    suspend fun deleteById(id: String) = bookmarksDao.deleteById(id)

    /** The cached bookmarks. */
    suspend fun getBookmarks() = bookmarksDao.get()

    /** Adds [items] to the local bookmarks. */
    suspend fun insertBookmarks(items: List<com.lorlerex.common.data.models.BookmarkDbItem>) = bookmarksDao.insertBookmarks(items)
}
