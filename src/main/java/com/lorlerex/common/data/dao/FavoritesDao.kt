/*
 * Stores favourite channels in their own table. Reads join favourites with channels, so entries
 * whose channel no longer exists are skipped and results follow channel number order.
 * deleteOrphanFavorites removes those skipped rows.
 */
package com.lorlerex.common.data.dao

import androidx.room.Dao
import com.lorlerex.common.data.models.FavoriteItem
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface FavoritesDao {
    @Query("SELECT * FROM favorites INNER JOIN channels ON favorites.channelId = channels.id ORDER BY channels.channelNo")
    suspend fun getAllFavorites(): MutableList<FavoriteItem>

    @Query("DELETE FROM favorites WHERE channelId NOT IN (SELECT id FROM channels)")
    suspend fun deleteOrphanFavorites()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(favorite: FavoriteItem)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(favorites: List<FavoriteItem>)

    @Query("DELETE FROM favorites")
    suspend fun deleteAll()

    @Transaction
    suspend fun clearFavoritesAndInsertNew(list: List<FavoriteItem>) {
        // Delete and insert run in one transaction, so the list replaces the whole table; an empty
        // list just clears it.
        deleteAll()
        insertAll(list)
    }
}
