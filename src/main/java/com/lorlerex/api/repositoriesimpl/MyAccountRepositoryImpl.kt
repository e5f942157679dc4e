/*
 * Serves the account screens: deleting bookmarks, favourites and ratings, changing the password,
 * and loading paged lists of favourites, history, ratings and rentals. Each server call goes
 * through safeApiCall(true) on CytaApi. Deletes update the local favourite and bookmark
 * repositories only after the server call returns. Paged tables share the private table helper,
 * which builds a Pager whose TablePagingSource calls a per-table lambda mapping an (offset, count)
 * pair to rows plus the server's total. vodWaterfallLimit sets both the page size and the my-list
 * request count.
 */
package com.lorlerex.api.repositoriesimpl

import android.app.Application
import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.models.general.Properties
import com.lorlerex.common.data.models.requests.DeleteBookmarkRequest
import com.lorlerex.common.data.models.requests.DeleteFavoriteRequest
import com.lorlerex.common.data.models.requests.ModifyPasswordRequest
import com.lorlerex.common.data.models.requests.QueryFavoriteRequest
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ProductType
import com.lorlerex.common.data.models.TableItemStyle
import com.lorlerex.common.data.models.general.ContentScore
import com.lorlerex.common.data.models.requests.CreateContentScoreRequest
import com.lorlerex.common.data.models.requests.QueryBookmarkRequest
import com.lorlerex.common.data.models.requests.QueryMyContentRequest
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.lorlerex.common.data.models.ui.TableItemUI
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import com.lorlerex.common.repositories.ChannelRepository
import com.lorlerex.common.repositories.RecommendationsRepository
import cy.com.cyta.cytavisiongo.R

class MyAccountRepositoryImpl(
    application: Application,
    internal val cytaApi: CytaApi,
    private val favoritesRepository: FavoritesRepositoryImpl,
    private val bookmarksRepository: BookmarksRepositoryImpl,
    private val recommendationsRepository: RecommendationsRepository,
    val channelRepository: ChannelRepository
) {
    /**
     * Read once at construction from resources, so all pagers and getMyList requests made by one
     * instance use the same count.
     */
    val vodWaterfallLimit = application.resources.getInteger(R.integer.vod_waterfall_limit)

    suspend fun deleteBookmarks(subscriberId: String?, keyitems: List<Int>) {
        try {
            // Builds parallel lists, one entry per key: for keys [5, 9] and id "abc",
            // bookmarkTypes is ["abc","abc"] and itemIDs is ["5","9"].
            val deleteRequest = DeleteBookmarkRequest(
                bookmarkTypes = List(keyitems.size) { subscriberId.orEmpty() },
                itemIDs = keyitems.map { it.toString() },
                deleteType = 0
            )
            // If this call throws, the loop below never runs, so local bookmarks stay untouched.
            safeApiCall(true) { cytaApi.deleteBookmarks(deleteRequest) }
            keyitems.forEach {
                bookmarksRepository.deleteById(it.toString())
            }
        } catch (e: Exception) {
            // Logs the trace, then rethrows so callers still see the failure.
            e.printStackTrace()
            throw e
        }
    }

    /**
     * Unlike deleteBookmarks, this has no try/catch, so failures reach the caller unlogged.
     */
    suspend fun deleteMyList(keyitems: List<String>) {
        // For ids ["12","40"], contentTypes becomes ["VOD","VOD"] with matching contentIDs.
        val deleteRequest = DeleteFavoriteRequest(
            contentTypes = List(keyitems.size) { "VOD" },
            contentIDs = keyitems.map { it.toString() },
            deleteType = 0
        )
        safeApiCall(true) { cytaApi.deleteFavorite(deleteRequest) }

        val properties = Properties(favorite = false)
        // Each id is removed locally and reported as un-favourited; if one step throws, earlier
        // ids are already processed and later ones are not.
        keyitems.forEach {
            favoritesRepository.delete(it)
            recommendationsRepository.sendLearningActions(it, properties)
        }
    }

    /** Changes the subscriber's login password (type 1); a wrong old password throws the server's error. */
    suspend fun changePassword(oldPassword: String, newPassword: String) {
        safeApiCall(true) { cytaApi.modifyPassword(ModifyPasswordRequest(oldPassword, newPassword, newPassword, type = 1)) }
    }

    /** One page of the profile's my list (favourite VODs, newest first): vodWaterfallLimit items from offset. */
    suspend fun getMyList(offset: Int): List<Playable> =
        safeApiCall(true) { cytaApi.queryFavorite(QueryFavoriteRequest("-1", listOf("VOD"), vodWaterfallLimit, offset, "FAVO_TIME:DESC")) }
            .favorites?.mapNotNull { it.VOD?.toPlayable() }.orEmpty()

    /**
     * Each call creates a new Pager, so every collector of the returned flow pages from its own
     * TablePagingSource with placeholders off.
     */
    private fun table(header: TableItemStyle, loadPage: suspend (Int, Int) -> Pair<List<TableItemUI>, Int>): Flow<PagingData<TableItemUI>> =
        Pager(PagingConfig(pageSize = vodWaterfallLimit, enablePlaceholders = false)) {
            TablePagingSource(header, vodWaterfallLimit, loadPage)
        }.flow

    /** One page of the profile's VOD bookmarks (its viewing history) and the server's total. */
    private suspend fun historyPage(offset: Int, count: Int): Pair<List<Playable>, Int> {
        // Shares its query with getRatesPagingData, but keeps every VOD bookmark rather than only
        // scored ones.
        val response = safeApiCall(true) { cytaApi.queryBookmark(QueryBookmarkRequest(listOf("VOD"), count = count, offset = offset)) }
        // Entries without a VOD are dropped; a missing total becomes 0.
        return response.bookmarks.orEmpty().mapNotNull { it.VOD?.toPlayable() } to (response.total ?: 0)
    }

    /**
     * extraId is null when the id isn't numeric; updatedTime comes from the playable's startTime.
     */
    private fun Playable.row(style: TableItemStyle, rating: Int? = null) =
        TableItemUI(style, ProductItemUI(id, name, ProductType.Video, playable = this, updatedTime = startTime, rating = rating, extraId = id.toIntOrNull()))

    /** The subscriber's content ratings: the watched VODs that carry the subscriber's score. */
    fun getRatesPagingData(): Flow<PagingData<TableItemUI>> = table(TableItemStyle.HEADER_RATES) { offset, count ->
        val response = safeApiCall(true) { cytaApi.queryBookmark(QueryBookmarkRequest(listOf("VOD"), count = count, offset = offset)) }
        // Rows are kept only when both VOD and userScore exist, while the total returned is the
        // server's unfiltered bookmark total.
        response.bookmarks.orEmpty().mapNotNull { b -> b.VOD?.let { v -> v.userScore?.let { v.toPlayable().row(TableItemStyle.RATES, it) } } } to (response.total ?: 0)
    }

    /**
     * Maps each history playable to a VIEWING_HISTORY row and passes the total through unchanged.
     */
    fun getViewingHistoryTableFlow(): Flow<PagingData<TableItemUI>> = table(TableItemStyle.HEADER_VIEWING_HISTORY) { offset, count ->
        historyPage(offset, count).let { (items, total) -> items.map { it.row(TableItemStyle.VIEWING_HISTORY) } to total }
    }

    /**
     * Returns a separate, newly built pager on each call, not a shared one.
     */
    fun getViewingHistoryFlow(): Flow<PagingData<TableItemUI>> = getViewingHistoryTableFlow()

    /** The subscriber's rentals (pay-per-view VODs), newest first, with their rental period. */
    fun getRentalPaymentsPagingData(): Flow<PagingData<TableItemUI>> = table(TableItemStyle.HEADER_RENTAL_HISTORY) { offset, count ->
        val response = safeApiCall(true) { cytaApi.queryMyContent(QueryMyContentRequest("VOD", count, offset, productType = 1)) }
        // Records lacking content or a VOD are skipped; orderTime and endTime come from the
        // record's startTime and endTime.
        response.contents.orEmpty().mapNotNull { c ->
            c.content?.VOD?.toPlayable()?.let {
                TableItemUI(TableItemStyle.RENTAL_HISTORY, ProductItemUI(it.id, it.name, ProductType.Video, playable = it, orderTime = c.startTime, endTime = c.endTime))
            }
        } to response.total
    }

    /** Clears the subscriber's score (0) of the given VODs. */
    suspend fun deleteRates(ids: List<Int>) {
        // Sends one score entry per id, for example [7] becomes ContentScore("7", "VOD", 0).
        safeApiCall(true) { cytaApi.addRate(CreateContentScoreRequest(ids.map { ContentScore(it.toString(), "VOD", 0) })) }
    }

    /**
     * Passes "VOD" as the subscriberId argument, so each bookmarkTypes entry is "VOD" and the
     * matching local bookmarks are deleted too.
     */
    suspend fun deleteViewingHistory(ids: List<Int>) = deleteBookmarks("VOD", ids)
}
