/*
 * Room access to the bookmarks table, offering live Flow and one-shot reads, deletes by id or all,
 * and a bulk insert; clearBookmarksAndInsertNew combines clear and insert to replace the whole
 * set.
 */
package com.lorlerex.common.data.dao

import androidx.room.Dao
import com.lorlerex.common.data.models.BookmarkDbItem
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
abstract class BookmarksDao {

    @Query("SELECT * FROM bookmarks")
    abstract fun all(): Flow<List<BookmarkDbItem>>

    @Query("SELECT * FROM bookmarks")
    abstract suspend fun get(): List<BookmarkDbItem>

    @Query("DELETE FROM bookmarks WHERE id = :id")
    abstract suspend fun deleteById(id: String)

    @Query("DELETE FROM bookmarks")
    abstract suspend fun clearAllBookmarks()

    @Insert
    abstract suspend fun insertBookmarks(bookmarks: List<BookmarkDbItem>)

    /**
     * Room runs both calls in one transaction, so a failed insert rolls back the clear.
     */
    @Transaction
    open suspend fun clearBookmarksAndInsertNew(bookmarks: List<BookmarkDbItem>) {
        clearAllBookmarks()

        insertBookmarks(bookmarks)
    }
}
