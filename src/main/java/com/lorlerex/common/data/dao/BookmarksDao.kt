package com.lorlerex.common.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
abstract class BookmarksDao {

    @Query("DELETE FROM bookmarks")
    abstract suspend fun clearAllBookmarks()

    @Insert
    abstract suspend fun insertBookmarks(bookmarks: List<Bookmark>)

    /**
     * Runs both steps atomically, so a failed insert rolls back the delete and keeps old
     * bookmarks.
     */
    @Transaction
    open suspend fun clearBookmarksAndInsertNew(bookmarks: List<Bookmark>) {
        clearAllBookmarks()

        insertBookmarks(bookmarks)
    }
}
