/*
 * Serves the bookmarks table to coroutine callers, and every operation goes through the one
 * database held in __db. Reads run a BookmarkQueryCallable. Deletes run one of two shared
 * DeleteStatement objects through the private execute helper. Inserts go through the insertion
 * adapter. The constructor builds these objects once, and each call reuses them.
 */
package com.lorlerex.common.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorlerex.common.data.models.BookmarkDbItem;
import com.lorlerex.torbevia.AppDatabase_Impl;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

public final class BookmarkDao extends BookmarksDao {
    public final AppDatabase_Impl __db;
    public final MultiEntityInsertionAdapter __insertionAdapterOfBookmarkDbItem;
    public final DeleteStatement __preparedStmtOfDeleteAll;
    public final DeleteStatement __preparedStmtOfRemove;

    public BookmarkDao(AppDatabase_Impl appDatabase_Impl) {
        this.__db = appDatabase_Impl;
        this.__insertionAdapterOfBookmarkDbItem = new MultiEntityInsertionAdapter(appDatabase_Impl, 0);
        this.__preparedStmtOfDeleteAll = new DeleteStatement(appDatabase_Impl, 0);
        this.__preparedStmtOfRemove = new DeleteStatement(appDatabase_Impl, 1);
    }

    @Override
    public Flow<List<BookmarkDbItem>> all() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookmarks", 0);
        // Room re-runs the callable whenever the listed bookmarks table changes, which is why kind
        // 0 keeps the query instead of releasing it.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"bookmarks"}, new BookmarkQueryCallable(this, query, 0));
    }

    @Override
    public Object get(Continuation<? super List<BookmarkDbItem>> $completion) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookmarks", 0);
        // Kind 1 releases the query after its single run, and false means the read does not start
        // a transaction.
        return CoroutinesRoom.execute(__db, false, new BookmarkQueryCallable(this, query, 1), $completion);
    }

    @Override
    public Object deleteById(String id, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, () -> {
            SupportSQLiteStatement statement = __preparedStmtOfRemove.acquire();
            // An id with no matching row deletes nothing and still completes normally.
            statement.bindString(1, id);
            return execute(__preparedStmtOfRemove, statement);
        }, $completion);
    }

    @Override
    public Object clearAllBookmarks(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, () -> execute(__preparedStmtOfDeleteAll, __preparedStmtOfDeleteAll.acquire()), $completion);
    }

    @Override
    public Object insertBookmarks(List<BookmarkDbItem> bookmarks, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, () -> {
            __db.beginTransaction();
            try {
                // If any insert throws, endTransaction runs without the success mark and no row
                // from the list is kept.
                __insertionAdapterOfBookmarkDbItem.insert(bookmarks);
                __db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        }, $completion);
    }

    @Override
    public Object clearBookmarksAndInsertNew(List<BookmarkDbItem> bookmarks, Continuation<? super Unit> $completion) {
        // The inherited implementation runs inside withTransaction, so all its steps commit or
        // roll back together.
        return RoomDatabaseKt.withTransaction(__db, (Function1) c -> BookmarkDao.super.clearBookmarksAndInsertNew(bookmarks, (Continuation) c), $completion);
    }

    // Runs an acquired shared statement in its own transaction and hands it back to the pool.
    private Unit execute(SharedSQLiteStatement shared, SupportSQLiteStatement statement) {
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Release sits in the outer finally, so the statement is handed back even when
            // beginTransaction or the transaction throws; the row count from executeUpdateDelete
            // is dropped.
            shared.release(statement);
        }
        return Unit.INSTANCE;
    }
}
