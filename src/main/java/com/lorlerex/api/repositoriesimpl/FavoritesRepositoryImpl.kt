/*
 * Keeps a local Room table of favourites in step with the server and reads it back newest first.
 * fetchAndSaveFavorites pulls VOD favourites, enriches each with details fetched in batches and
 * replaces the whole table. add and delete change single rows. The DAO is cast to FavoriteItemDao
 * to reach its database and build a query and a delete statement directly, so a FavoritesDao of
 * any other type makes favoritesFlow and delete throw ClassCastException.
 */
package com.lorlerex.api.repositoriesimpl

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import kotlinx.coroutines.flow.first
import com.lorlerex.common.repositories.FavoritesRepository
import com.lorlerex.common.data.models.FavoriteItem

import com.lorlerex.api.utils.safeApiCall
import com.lorlerex.common.data.CytaApi
import com.lorlerex.common.data.dao.FavoriteItemDao
import com.lorlerex.common.data.dao.FavoriteItemQueryCallable
import com.lorlerex.common.data.dao.FavoritesDao
import com.lorlerex.common.data.models.general.SimpleVOD
import com.lorlerex.common.data.models.requests.QueryFavoriteRequest
import com.lorlerex.common.data.models.responses.BatchQueryVODListResponse

import com.lorlerex.common.data.models.requests.BatchQueryVODListRequest
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import androidx.room.withTransaction
import com.lorlerex.common.data.dao.DeleteStatement

class FavoritesRepositoryImpl(
    internal val cytaApi: CytaApi,
    private val favoritesDao: FavoritesDao
) : FavoritesRepository {
    // Observes the favorites table, newest rows first
    val favoritesFlow = (favoritesDao as FavoriteItemDao).let { dao ->
        val query = RoomSQLiteQuery.acquire("SELECT * FROM favorites ORDER BY `rowid` DESC", 0)
        // Room re-runs the query and emits a new list whenever the favorites table changes, and
        // the false flag keeps the query outside a transaction.
        CoroutinesRoom.createFlow(dao.__db, false, arrayOf("favorites"), FavoriteItemQueryCallable(dao, query, 0))
    }

    suspend fun fetchAndSaveFavorites() {
        // The request asks for VOD favourites sorted by FAVO_TIME ascending.
        val queryRequest = QueryFavoriteRequest("-1", listOf("VOD"), 50, 0, "FAVO_TIME:ASC")

        val response = safeApiCall(true) { cytaApi.queryFavorite(queryRequest) }
        val deferredResponses = mutableListOf<Deferred<BatchQueryVODListResponse>>()
        response.favorites
            .orEmpty()
            .mapNotNull { it.VOD }
            .map { vod -> vod.ID }
            .let { vodIds ->
                // Batch queries with no more than 50 ids each
                vodIds.chunked(50)
                    .forEach { ids ->
                        coroutineScope {
                            deferredResponses.add(async { cytaApi.batchQueryVodList(BatchQueryVODListRequest(ids)) })
                        }
                    }
            }
        val batchResponses = deferredResponses.awaitAll()
        val allBatchQueryResponse = mutableListOf<SimpleVOD>()
        // All batch results go into one flat list, and batches without a simpleVODList add
        // nothing.
        batchResponses.map { batchResponse ->
            batchResponse.simpleVODList?.let {
                allBatchQueryResponse.addAll(it)
            }
        }
        // The index is the position in the server's list, so a favourite without a VOD is dropped
        // but still uses up its index; for [A, no VOD, B], A is saved with 0 and B with 2.
        val favorites = response.favorites.orEmpty().mapIndexedNotNull { index, fav ->
            var vod = fav.VOD

            // Details are matched by ID, and the match is removed afterwards, so a repeated ID
            // takes the next matching detail rather than the same one again.
            val simpleVOD = allBatchQueryResponse.find { it.iD == vod?.ID }
            if (simpleVOD != null) {
                // Only these five fields come from the batch detail, and every other field keeps
                // the favourite's own value.
                vod = vod?.copy(
                    introduce = simpleVOD.introduce,
                    picture = simpleVOD.picture,
                    startTime = simpleVOD.startTime,
                    endTime = simpleVOD.endTime,
                    produceDate = simpleVOD.produceDate
                )
                allBatchQueryResponse.remove(simpleVOD)
            }

            vod?.toFavorite(index)
        }
        // The table is replaced as a whole, so a favourite left out of this response disappears
        // locally.
        favoritesDao.clearFavoritesAndInsertNew(favorites)
    }


    /** Adds [item] to the local favourites. */
    override suspend fun add(item: FavoriteItem) = favoritesDao.insert(item)

    /** Removes the favourite [id] from the local table (DELETE FROM favorites WHERE id = ?). */
    override suspend fun delete(id: String) {
        val dao = favoritesDao as FavoriteItemDao
        dao.__db.withTransaction {
            // The id fills the first placeholder, and the finally block hands the statement back
            // even when the update throws.
            DeleteStatement(dao.__db, 6).let { st -> st.acquire().let { stmt -> try { stmt.bindString(1, id); stmt.executeUpdateDelete() } finally { st.release(stmt) } } }
        }
    }

    /** The cached favourites, newest first (the current content of [favoritesFlow]). */
    @Suppress("UNCHECKED_CAST")
    suspend fun getFavorites(): List<FavoriteItem> = favoritesFlow.first() as List<FavoriteItem>
}
